package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.daltalin.madrasa.Recitation

private class SurahAyahText(private val recitation: Recitation?) : @Composable () -> Unit {

    @Composable
    override fun invoke(
    ) {
        // Without a recitation nothing is drawn.
        if (recitation != null) {
            Text(
                text =  "${readableSurahNames()[recitation.toSurah - 1]} ${recitation.toAyah}",
                style = ClassScreen.mediumTextStyle,
            )
        }
    }
}
