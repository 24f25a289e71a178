/*
 * Lays out a radio button and its label in a full-width, padded row. Tapping the row or the button
 * itself calls onClick, and selected only sets the button's drawn state.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // remember is keyed on onClick, so the row reuses the same wrapper object across
    // recompositions until a different onClick is passed.
    Row(
        modifier = Modifier
            .clickable(onClick = remember(onClick) { CustomRadioButtonClick(onClick) })
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected,
            onClick
        )

        Spacer(Modifier.width(10.dp))

        Text(label)
    }
}
