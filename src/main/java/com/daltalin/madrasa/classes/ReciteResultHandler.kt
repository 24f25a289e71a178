/*
 * Adds a returned recitation to the view model's loaded recitations list and ignores a null
 * result.
 */
package com.daltalin.madrasa.classes

import com.daltalin.madrasa.Recitation
import com.daltalin.util.Loadable
import com.daltalin.util.compose.getOrNull

class ReciteResultHandler(
    val viewModel: ClassViewModel
) : (Recitation?) -> Unit {

    override fun invoke(result: Recitation?) {
        if (result!= null) {
            viewModel.run {
                // add the new recitation to the recitations loadable
                recitations.value = Loadable.Loaded(
                    (recitations.value?.getOrNull()?.toMutableList() ?: ArrayList()).also { it.add(result) }
                )
            }

        }
    }
}
