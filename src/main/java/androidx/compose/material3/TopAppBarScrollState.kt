package androidx.compose.material3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * A state object holding the offsets of a top app bar.
 *
 * @param initialHeightOffsetLimit the initial value for [TopAppBarScrollState.heightOffsetLimit]
 * @param initialHeightOffset the initial value for [TopAppBarScrollState.heightOffset]
 * @param initialContentOffset the initial value for [TopAppBarScrollState.contentOffset]
 */
class TopAppBarScrollState(
    initialHeightOffsetLimit: Float,
    initialHeightOffset: Float,
    initialContentOffset: Float
)  {

    /**
     * The top app bar's height offset limit, which represents the limit that a top app
     * bar is allowed to collapse to.
     */
    val heightOffsetLimit: Float
        get() = _heightOffsetLimit.value

    /**
     * Held in snapshot state so that composables and layouts reading heightOffsetLimit are updated
     * when it changes.
     */
    private val _heightOffsetLimit = mutableStateOf(initialHeightOffsetLimit)

    /**
     * The top app bar's current height offset.
     */
    val heightOffset: Float
        get() = _heightOffset.value

    /**
     * Snapshot state, so any read of heightOffset during composition or layout is redone when it
     * changes.
     */
    private val _heightOffset = mutableStateOf(initialHeightOffset)

    /**
     * The top app bar's content offset, a vertical offset for the top app bar's content.
     */
    val contentOffset: Float
        get() = _contentOffset.value

    /**
     * Snapshot state like the other offsets, so readers of contentOffset are updated when it
     * changes.
     */
    private val _contentOffset = mutableStateOf(initialContentOffset)


    /**
     * Save and restore must use the same order: index 0 is the limit, 1 the height offset and 2
     * the content offset. Add a new field at the end of both lists.
     */
    companion object {
        /**
         * The default [Saver] implementation for [TopAppBarScrollState].
         */
        val Saver: Saver<TopAppBarScrollState, Any> =
            listSaver(
                save = {
                    listOf(
                        it.heightOffsetLimit,
                        it.heightOffset,
                        it.contentOffset
                    )
                },
                restore = {
                    TopAppBarScrollState(
                        initialHeightOffsetLimit = it[0] as Float,
                        initialHeightOffset = it[1] as Float,
                        initialContentOffset = it[2] as Float
                    )
                }
            )
    }
}
