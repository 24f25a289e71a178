package com.daltalin.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import com.daltalin.util.Loadable

/**
 * Shows three LiveData sources together; content gets items only once all three combine into a
 * success.
 */
@Composable
fun <ItemType, ItemType2, ItemType3> Display(
    liveData: LiveData<Loadable<ItemType>>,
    liveData2: LiveData<Loadable<ItemType2>>,
    liveData3: LiveData<Loadable<ItemType3>>,
    content: @Composable (
        ItemType?,
        ItemType2?,
        ItemType3?
    ) -> Unit
) {
    // Each source counts as Loading until its LiveData emits; plus nests the values as ((first,
    // second), third).
    val combined = liveData.observeAsState(Loadable.Loading)
        .value
        .plus(
            liveData2.observeAsState(Loadable.Loading)
                .value
        )
        .plus(
            liveData3.observeAsState(Loadable.Loading)
                .value
        )
    // Flatten the nested pairs of a successful result into a triple
    val data: Loadable<Triple<ItemType, ItemType2, ItemType3>> = when (combined) {
        is Loadable.Loading, is Loadable.Failure -> combined
        is Loadable.Loaded -> Loadable.Loaded(
            Triple(
                combined.result.first.first,
                combined.result.first.second,
                combined.result.second
            )
        )
    }
    // Only a Loaded carries a triple; a Loading or Error result is passed on as combined.
    Display(
        data = data,
        content = {
            content(
                it.first,
                it.second,
                it.third
            )
        }
    )
}
