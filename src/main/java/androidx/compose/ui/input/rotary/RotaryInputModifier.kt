/*
 * Wraps a caller's rotary scroll handler in an inspectable modifier and pairs it with a modifier
 * local whose default value is null.
 */
package androidx.compose.ui.input.rotary

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable

val ModifierLocalRotaryScrollParent = modifierLocalOf<d0.b_2<RotaryScrollEvent>?> { null }

@OptIn(ExperimentalComposeUiApi::class)
fun onRotaryScrollEvent(
    onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean
): Modifier = Modifier.inspectable(
    inspectorInfo = debugInspectorInfo(OnRotaryScrollEventInspector(onRotaryScrollEvent))
) {
    // Any event that is not a RotaryScrollEvent fails the check with an IllegalStateException
    // before the handler runs, and the handler's Boolean result is returned unchanged.
    d0.b_2(
        { event ->
            check(event is RotaryScrollEvent) { "FocusAwareEvent is dispatched to the wrong FocusAwareParent." }
            onRotaryScrollEvent(event)
        },
        ModifierLocalRotaryScrollParent
    )
}
