/*
 * Supplies debug inspector info for a rotary pre-scroll handler by storing the callback under the
 * "onPreRotaryScrollEvent" property.
 */
package androidx.compose.ui.input.rotary

import androidx.compose.ui.platform.InspectorInfo

class OnPreRotaryScrollEventInspector(
    val onPreRotaryScrollEvent: (RotaryScrollEvent) -> Boolean
) : (InspectorInfo) -> Unit {
    override fun invoke(inspectorInfo: InspectorInfo) {
        inspectorInfo.properties["onPreRotaryScrollEvent"] = onPreRotaryScrollEvent
    }
}
