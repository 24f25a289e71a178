/*
 * Top-level composable lambdas for recitation editing: one renders a list of recitation and class
 * pairs, the other gives the save button its text.
 */
package com.daltalin.madrasa.students

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.R
import com.daltalin.madrasa.Recitation
import com.daltalin.util.compose.Message

internal val recitationsLazyListLambda: @Composable (List<Pair<Recitation, Class>>) -> Unit =
    { recitations: List<Pair<Recitation, Class>> ->
        if (recitations.isEmpty()) {
            // With no recitations, the no-history message replaces the column.
            Message(stringResource(R.string.message_no_history))
        } else {
            // Rows are built from a count and read their pair by index; with no keys given, rows
            // are tracked by position.
            LazyColumn(content = { items(recitations.size) { index ->
                val (recitation, clazz) = recitations[index]
                EditRecitationScreen.EditingScreen.Recitation(recitation, clazz)
            } })
        }
    }

internal val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_save))
    }
