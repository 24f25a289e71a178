/*
 * Shared Compose building blocks: empty and icon slots, a Loadable renderer, list rows, an
 * overflow menu, error-aware text fields, and a few non-Compose helpers for forms, dialogs and
 * lists. Loaded data takes one path: a LiveData of Loadable is observed as state and passed to
 * Display, which shows Loading, shows Error with the failure's reload as the retry action, or
 * calls the caller's content with the result. OverflowMenu owns the expanded flag and hands items
 * a scope whose dismiss clears it, so OverflowMenuItem closes the menu before running its action.
 * validateFields writes messages into each FormField's error state, and CustomOutlinedTextField
 * reads that state to mark the field and show the text under it.
 */
package com.daltalin.util.compose

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltalin.madrasa.R
import com.daltalin.madrasa.ServiceLocator
import com.daltalin.util.Loadable
import com.daltalin.util.android.DismissClickListener
import com.daltalin.util.android.ProgressConfirmListener

/**
 * Slots that emit nothing.
 */
val placeholderSlotA: @Composable () -> Unit = { }

val placeholderSlotB: @Composable () -> Unit = { }

val placeholderSlotC: @Composable () -> Unit = { }

/**
 * Row slots that emit nothing.
 */
val placeholderSlotD: @Composable RowScope.() -> Unit = { }

val placeholderSlotE: @Composable RowScope.() -> Unit = { }

val moreAppsLabel: @Composable () -> Unit = {
    // The label is read from a string resource, so it follows the app's locale.
    Text(stringResource(R.string.action_more_apps))
}

val callIcon: @Composable () -> Unit = {
    // The call label is looked up on every composition.
    Icon(Icons.Filled.Phone, stringResource(R.string.action_call), tint = Color(4284525918L))
}

/**
 * The label becomes the icon's content description for accessibility; null leaves the button
 * undescribed.
 */
@Composable
fun Action(imageVector: ImageVector, label: String?, onClick: () -> Unit) {
    IconButton(onClick) {
        Icon(imageVector, label)
    }
}

@Composable
fun CallButton(number: String) {
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
    val uri = Uri.parse("tel:$number")
    val context = LocalContext.current
    IconButton(onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, uri)) }) {
        Icon(Icons.Default.Call, contentDescription = null)
    }
}

@Composable
fun <A, B> Display(
    liveData: LiveData<Loadable<A>>,
    liveData2: LiveData<Loadable<B>>,
    content: @Composable (A, B) -> Unit
) {
    // Both sources start as Loading until their LiveData emits, so the spinner shows until both
    // have values; the two states are then merged with Loadable's plus operator.
    val loadable = liveData.observeAsState(Loadable.Loading).value + liveData2.observeAsState(Loadable.Loading).value
    // The merged result is destructured into its two parts, so content receives the first source's
    // value, then the second's.
    Display(loadable) { (a, b) -> content(a, b) }
}

@Composable
fun <T> Display(liveData: LiveData<Loadable<T>>, content: @Composable (T) -> Unit) {
    // observeAsState without an initial value yields null before the first emission, and the
    // overload below draws nothing for null rather than a spinner.
    Display(liveData.observeAsState().value, content)
}

@Composable
fun <T> Display(data: Loadable<T>?, content: @Composable (T) -> Unit) {
    // Null, or any other Loadable subtype, falls to the else branch and emits nothing; a Failure's
    // reload is the retry action, and Error shows a button only when it is non-null.
    when (data) {
        is Loadable.Loading -> Loading()
        is Loadable.Failure -> Error(data.message, onClick = data.reload)
        is Loadable.Loaded -> content(data.result)
        else -> {}
    }
}

@Composable
fun Error(message: String, action: String = stringResource(R.string.action_try_again), onClick: (() -> Unit)? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(50.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(message, fontSize = 23.sp, textAlign = TextAlign.Center)
            // The spacer and button appear together, so a message without an action has no gap
            // below it.
            onClick?.let {
                Spacer(Modifier.height(20.dp))
                Button(onClick = it) { Text(action) }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Item(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit = {},
    subtitle: (@Composable () -> Unit)? = null,
    badge: @Composable () -> Unit = {},
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // combinedClickable needs a non-null onClick, so a row with only a long-click handler gets an
    // empty click handler; with neither handler the row is not clickable at all.
    val clickableModifier =
        if (onClick != null || onLongClick != null) Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick ?: {})
        else Modifier
    // Clickable comes first, so the whole padded row is the touch target, and the caller's
    // modifier comes last, so it applies inside the 10dp/5dp padding: a caller's background, for
    // example, covers only the inner area.
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        icon()
        // The weighted column takes all width left after the icon and badge, which pushes the
        // badge to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            title()
            if (subtitle != null) {
                Spacer(Modifier.height(5.dp))
                subtitle()
            }
        }
        badge()
    }
}

@Composable
fun Loading(message: String? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        message?.let {
            Text(it)
            Spacer(Modifier.height(20.dp))
        }
        CircularProgressIndicator(modifier = Modifier.size(50.dp))
    }
}

@Composable
fun Loading(message: String? = null, block: suspend (onError: (Any) -> Unit) -> Unit) {
    val context = LocalContext.current
    // remember keeps the error across recompositions but not across a configuration change.
    val error = remember { mutableStateOf<String?>(null) }
    when (val msg = error.value) {
        null -> {
            Loading(message)
            // Retry sets the error back to null, which brings this branch back into the
            // composition; the effect is then a new one, so block runs again even though its key
            // is the constant Unit.
            LaunchedEffect(key1 = Unit) {
                // String resource ids are resolved through the context, anything else is shown as text
                block { error.value = if (it is Int) context.getString(it) else it.toString() }
            }
        }
        else -> Error(msg, onClick = { error.value = null })
    }
}

/**
 * A centered line of text sized like Error's message by default, for states with nothing to retry.
 */
@Composable
fun Message(message: String, fontSize: TextUnit = 23.sp) =
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Text(message, fontSize = fontSize)
    }

@Composable
fun OverflowMenu(imageVector: ImageVector, contentDescription: String?, content: @Composable OverflowMenuScope.() -> Unit) {
    // The scope is remembered once, so its dismiss always writes the same expanded state that the
    // menu reads.
    var expanded by remember { mutableStateOf(false) }
    val scope = remember {
        object : OverflowMenuScope {
            override fun dismiss() {
                expanded = false
            }
        }
    }
    // The icon button only opens the menu; a tap outside closes it through onDismissRequest.
    Action(imageVector, contentDescription) { expanded = true }
    DropdownMenu(expanded, onDismissRequest = { expanded = false }, modifier = Modifier.width(200.dp)) {
        scope.content()
    }
}

@Composable
fun OverflowMenuScope.OverflowMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true
) {
    // The menu is closed first, then the item's own action runs.
    DropdownMenuItem(text, { dismiss(); onClick() }, modifier, leadingIcon, trailingIcon, enabled)
}

/**
 * The checkbox is drawn over the content at checkBoxAlignment and by default shows only while the
 * box is selected; onSelect receives the checkbox's new checked value.
 */
@Composable
fun SelectableBox(
    isSelected: Boolean, modifier: Modifier = Modifier, checkBoxVisible: Boolean = isSelected,
    checkBoxAlignment: Alignment = Alignment.TopEnd, onSelect: (Boolean) -> Unit, content: @Composable () -> Unit
) {
    Box(modifier) {
        content()
        if (checkBoxVisible) Checkbox(
            checked = isSelected,
            onCheckedChange = { onSelect(it) },
            modifier = Modifier.align(checkBoxAlignment)
        )
    }
}

/**
 * A predicate of 0 picks content and any other value picks alternative: 0 shows content, 3 shows
 * alternative.
 */
@Composable
inline fun RowScope.ConditionalContent(
    predicate: Int,
    crossinline content: @Composable RowScope.() -> Unit,
    crossinline alternative: @Composable RowScope.() -> Unit
) {
    if (predicate == 0) content()
    else alternative()
}

@Composable
inline fun BackButtonOr(
    predicate: Int, crossinline content: @Composable () -> Unit,
    noinline onClick: () -> Unit
) {
    // Any non-zero predicate shows a back arrow with the localized label; onClick is noinline
    // because it is handed to Action as a value.
    if (predicate == 0) content()
    else Action(Icons.Default.ArrowBack, stringResource(R.string.action_back), onClick)
}

@Composable
inline fun ConditionalSlot(
    predicate: Int,
    crossinline content: @Composable () -> Unit,
    crossinline nullValue: @Composable () -> Unit,
) {
    // Same choice as ConditionalContent, without a row scope: 0 selects content, any other value
    // nullValue.
    if (predicate == 0) content()
    else nullValue()
}

/**
 * The scope of an [OverflowMenu]'s items; [dismiss] closes the menu.
 */
interface OverflowMenuScope {
    fun dismiss()
}

/**
 * An outlined text field bound to [value]; it shows the field's error under it.
 */
@Composable
fun CustomOutlinedTextField(
    value: FormField<String>,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeHolder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
) = CustomOutlinedTextFieldWithError(
    value = value.value,
    error = value.error.value,
    onValueChange = { value.value = it },
    modifier = modifier,
    label = label,
    placeHolder = placeHolder,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
)

/**
 * A non-null error marks the field as in error and shows the text as supporting text; null clears
 * both. The interaction source is remembered per call site unless the caller passes one.
 */
@Composable
fun CustomOutlinedTextFieldWithError(
    value: String,
    error: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    label: (@Composable () -> Unit)? = null,
    placeHolder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    readOnly = readOnly,
    label = label,
    placeholder = placeHolder,
    supportingText = error?.let { { Text(it) } },
    isError = error != null,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    interactionSource = interactionSource,
)

/**
 * Runs every check and sets the error of each field that fails it. Returns true when a check
 * failed.
 */
fun validateFields(vararg checks: FieldCheck<*>): Boolean = checks.map {
    // map runs every check before any looks at the results, so each failing field gets its
    // message: with three checks of which the second fails, all three run and true is returned.
    // The star-projected check is viewed as FieldCheck<Any?> so the field's value can be passed to
    // it.
    @Suppress("UNCHECKED_CAST")
    val check = it as FieldCheck<Any?>
    val failed = !check.check(check.field.value)
    // Only failing fields get an error set; a passing field keeps whatever error it already had.
    // The message is resolved through the application context.
    if (failed) check.field.error.value = ServiceLocator.application.getString(check.errorMessage)
    failed
}.any { it }

/**
 * Asks to confirm with [title] and [message]; on confirm runs [onConfirm] behind a progress
 * dialog showing [progressMessage]. [onDismiss] runs whichever way the dialog closes.
 */
fun confirmAndRun(
    context: Context,
    title: String,
    message: String,
    progressMessage: String,
    onConfirm: suspend () -> Unit,
    onDismiss: () -> Unit,
) {
    // The cancel listener covers closing by back press or outside tap, which go through neither
    // button, so onDismiss runs on every way out.
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.action_ok, ProgressConfirmListener(context, progressMessage, onConfirm, onDismiss))
        .setNegativeButton(R.string.action_cancel, DismissClickListener(onDismiss))
        .setOnCancelListener { onDismiss() }
        .show()
}

/** Ends a flow that has no result. */
fun Navigator2<Unit>.finish() = onFinish(Unit)

/** The loaded value, or null while loading or after a failure. */
fun <T> Loadable<T>.getOrNull(): T? = (this as? Loadable.Loaded<T>)?.result

/** Removes [item] from the loaded list of [liveData]. */
fun <T> removeItem(liveData: MutableLiveData<Loadable<List<T>>>, item: T) {
    // Only a Loaded value is changed; Loading, Failure or no value leave the LiveData untouched.
    // List minus removes just the first equal element, so [a, b, a] becomes [b, a], and setting
    // value needs the main thread.
    liveData.value?.getOrNull()?.let { liveData.value = Loadable.Loaded(it - item) }
}
