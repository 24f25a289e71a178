/*
 * Shows where a recitation ended as the surah name followed by the ayah number, and shows nothing
 * when there is no recitation.
 */
package com.daltalin.madrasa.classes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.daltalin.madrasa.Recitation
import androidx.compose.ui.res.stringArrayResource
import com.daltalin.madrasa.R

internal class SurahAyahText(private val recitation: Recitation?) {

    @Composable
    operator fun invoke(
    ) {
        if (recitation != null) {
            // toSurah is one-based while the string array is zero-based, so toSurah 1 reads
            // element 0.
            Text(
                text =  "${stringArrayResource(R.array.surahs)[recitation.toSurah - 1]} ${recitation.toAyah}",
                style = ClassScreen.mediumTextStyle,
            )
        }
    }
}
