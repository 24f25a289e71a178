/*
 * Holds two fixed composable lambdas for the subscription screen's title and message text. Because
 * they live in an object, each lambda is created once and reused wherever it is passed.
 */
package com.daltalin.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltalin.madrasa.R

object ComposableSingletons {
    /**
     * Shows the subscription title string with the default text style.
     */
    val subscriptionTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.title_subscription)
        )
    }

    /**
     * Runs inside a ColumnScope; width is applied before padding, so the 300dp box keeps 20dp on
     * each side and the centred bodyLarge text wraps within 260dp.
     */
    val subscriptionMessage: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.message_subscription),
            modifier = Modifier
                .width(300.dp)
                .padding(20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
