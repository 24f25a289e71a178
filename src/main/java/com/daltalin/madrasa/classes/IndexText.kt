package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class IndexText(val index: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke(

    ) {
        Text(
            "${index + 1}. ",
            style = ClassScreen.largeTextStyle,
        )
    }
}
