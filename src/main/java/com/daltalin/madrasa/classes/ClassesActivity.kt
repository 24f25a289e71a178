/*
 * The launcher screen, which lists classes and lets the user open or add one. Content puts a
 * Scaffold around the Toolbar and the Classes list, and both share the activity's
 * ClassesViewModel. The Toolbar's add button launches EditClassContract, and the list rows launch
 * ClassActivityContract. Each launcher's result goes to a callback built with that same view
 * model. ClassItem draws one row as a clickable name over its school.
 */
package com.daltalin.madrasa.classes

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.theme.AppTheme
import com.daltalin.util.compose.Display

private val appNameLabel: @Composable () -> Unit                              =
    {
        Text(
           stringResource(R.string.app_name)
        )
    }

/**
 * The launcher: the list of classes.
 */
class ClassesActivity : ComponentActivity() {
    /**
     * The default factory creates the model without arguments; it is scoped to this activity and
     * survives configuration changes.
     */
    private val viewModel: ClassesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before the content is composed.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        setContent { AppTheme { Content(viewModel) } }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(model: ClassesViewModel) {
    // Registered during composition and remembered across recompositions; the contract takes Unit,
    // so a launch carries no class, and the result goes to NewClassResultCallback.
    val newClassLauncher = rememberLauncherForActivityResult(EditClassContract(), NewClassResultCallback(model))

    TopAppBar(
        title = { Text(stringResource(R.string.app_name)) },
        actions = {
            IconButton(onClick = { newClassLauncher.launch(Unit) }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    )
}

@Composable
fun Classes(model: ClassesViewModel) {
    // One launcher serves every row. ClassesContent is called with it, and what it returns is
    // invoked with the value Display supplies.
    val classLauncher = rememberLauncherForActivityResult(
        contract = ClassActivityContract(),
        onResult = ClassesLauncherCallback(model)
    )

    // Each row launches the screen for its own class; no classes shows a message.
    Display(model.classes) { ClassesContent(classLauncher)(it) }
}

@Composable
fun ClassItem(clazz: Class, onClick: () -> Unit) {

    // clickable comes before padding, so the whole padded, full-width row responds to taps, not
    // just the text.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        // Both lines are capped at one line with an ellipsis, so a long name or school cannot make
        // a row taller than two lines.
        Text(
            text = clazz.name,
            fontSize = 25.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = clazz.school,
            fontSize = 15.sp,
            fontWeight = FontWeight.Light,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

@Composable
fun Content(model: ClassesViewModel) {

    // The inner padding from Scaffold is applied to the Box so the list starts below the top bar
    // instead of under it.
    Scaffold(
        topBar = { Toolbar(model) },
        content = { Box(modifier = Modifier.padding(it)) { Classes(model) } }
    )
}
