/*
 * Records the rotary scroll callback under the "onRotaryScrollEvent" key when a debug inspector
 * collects modifier properties.
 */
package androidx.compose.ui.input.rotary

import androidx.compose.ui.platform.InspectorInfo

class OnRotaryScrollEventInspector(
    val onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean
) : (InspectorInfo) -> Unit {
    override fun invoke(inspectorInfo: InspectorInfo) {
        inspectorInfo.properties["onRotaryScrollEvent"] = onRotaryScrollEvent
    }
}
