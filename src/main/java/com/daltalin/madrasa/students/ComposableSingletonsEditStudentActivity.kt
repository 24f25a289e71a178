/*
 * Top-level composable lambdas for student editing: labels for the name and number fields, the
 * save button's text, a centred classes heading and the per-class row. Each text comes from
 * stringResource, so it follows the current locale.
 */
package com.daltalin.madrasa.students

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R

internal val nameLabelLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.label_name))
    }

internal val numberLabelLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.label_number))
    }

/**
 * Same content as saveButtonLambda; the RowScope receiver lets it fill a Button's content slot.
 */
internal val saveStudentButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_save))
    }

internal val titleClassesLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.title_classes),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }

/**
 * Each class row delegates to Class, so its look is defined in one place.
 */
internal val classItemLambda: @Composable (Class) -> Unit =
    { clazz: Class ->
        EditStudentScreen.EditingScreen.Class(
            clazz
        )
    }
