/*
 * Composable lambdas for the edit and delete actions, each a text label or an icon. The edit icon
 * is a vector built here, while the delete icon comes from ServiceLocator; both icons reuse the
 * action string as content description, so accessibility services announce the same word as the
 * label.
 */
package com.daltalin.madrasa.students

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltalin.madrasa.R
import com.daltalin.madrasa.ServiceLocator

// Filled pencil icon, built once on first use.
private val editIcon: ImageVector by lazy {
    // The 24 dp default size matches the 24-unit viewport, so one path unit draws as one dp.
    ImageVector.Builder(
        name = "Filled.Edit",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).path(fill = SolidColor(Color.Black)) {
        // Body subpath: (3, 17.25) down to (3, 21), right to (6.75, 21), up to (17.81, 9.94), back
        // 3.75 on both axes to (14.06, 6.19), then closed.
        moveTo(3.0f, 17.25f)
        verticalLineTo(21.0f)
        horizontalLineToRelative(3.75f)
        lineTo(17.81f, 9.94f)
        lineToRelative(-3.75f, -3.75f)
        lineTo(3.0f, 17.25f)
        close()
        // The second closed subpath sits at the upper right, apart from the body, and ends back at
        // (20.71, 7.04).
        moveTo(20.71f, 7.04f)
        curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        lineToRelative(-2.34f, -2.34f)
        curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        lineToRelative(-1.83f, 1.83f)
        lineToRelative(3.75f, 3.75f)
        lineToRelative(1.83f, -1.83f)
        close()
    }.build()
}

val editLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.action_edit))
}

val editIconLambda: @Composable () -> Unit = {
    Icon(editIcon, stringResource(R.string.action_edit))
}

val deleteLabelLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.action_delete))
    }

val deleteIconLambda: @Composable () -> Unit = {
    Icon(ServiceLocator.deleteIcon, stringResource(R.string.action_delete))
}
