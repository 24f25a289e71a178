package com.daltalin.util.compose

import androidx.activity.result.e_2
import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.text.j_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.q0_2
import androidx.compose.ui.graphics.vector.c
import androidx.compose.ui.graphics.vector.d_2
import androidx.compose.ui.graphics.vector.k_2
import androidx.compose.ui.graphics.w_2
import com.daltalin.madrasa.R
import kotlin.reflect.p

/**
 * Both branches emit nothing. The mask 0xb is 1011b, so the first branch is taken only when bit 1
 * is set and bits 0 and 3 are clear. For example, changed = 2 passes, while 3 or 10 does not.
 */
val placeholderSlotA: ComposableLambdaImpl = j_2.B(
    -1565375729,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)

val placeholderSlotB: ComposableLambdaImpl = j_2.B(
    -2886113,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)

val placeholderSlotC: ComposableLambdaImpl = j_2.B(
    -1952888990,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)

/**
 * This three-argument form masks changed with 0x51, which is bits 0, 4 and 6. Only a result of 16
 * takes the first branch: 16 or 48 passes, while 17 or 80 does not.
 */
val placeholderSlotD: ComposableLambdaImpl = j_2.B(
    822271940,
    { scope: a0_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)

val placeholderSlotE: ComposableLambdaImpl = j_2.B(
    -1106901082,
    { scope: a0_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)

val moreAppsLabel: ComposableLambdaImpl = j_2.B(
    1090268947,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
            // The label is read from a string resource through the composer, so it follows the
            // app's locale.
            TextKt.b(
                p.H0(R.string.action_more_apps, composer), null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534
            )
        }
    },
    false
)

val callIcon: ComposableLambdaImpl = j_2.B(
    -1777408334,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
            // Build the phone icon once and cache it
            var icon = e_2.f
            // The built vector is kept in a shared field, so every later composition reuses it.
            // Edits to the path below only show up in a fresh process.
            if (icon == null) {
                val builder = c.a_2("Filled.Phone")
                val emptyPath: List<*> = k_2.a
                val fill = q0_2(w_2.b)
                val path = d_2()
                path.h(6.62f, 10.79f)
                path.c(1.44f, 2.83f, 3.76f, 5.14f, 6.59f, 6.59f)
                path.g(2.2f, -2.2f)
                path.c(0.27f, -0.27f, 0.67f, -0.36f, 1.02f, -0.24f)
                path.c(1.12f, 0.37f, 2.33f, 0.57f, 3.57f, 0.57f)
                path.c(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                path.j(20.0f)
                path.c(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                path.c(-9.39f, 0.0f, -17.0f, -7.61f, -17.0f, -17.0f)
                path.c(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                path.e(3.5f)
                path.c(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                path.c(0.0f, 1.25f, 0.2f, 2.45f, 0.57f, 3.57f)
                path.c(0.11f, 0.35f, 0.03f, 0.74f, -0.25f, 1.02f)
                path.g(-2.2f, 2.2f)
                path.b()
                // The path and fill are attached before builder.d(), because its result is the
                // value that gets stored and reused.
                c.a_2.c(builder, path.a, fill)
                icon = builder.d()
                e_2.f = icon
            }
            // The call label is looked up on every composition, even though the vector is not
            // rebuilt.
            IconKt.b(
                icon,
                p.H0(R.string.action_call, composer),
                null,
                p.i(4284525918L),
                composer,
                3072,
                4
            )
        }
    },
    false
)
