/*
 * Holds two composable lambda values, each built by j_2.B from an integer key, a body taking a
 * Composer and a change mask, and false. Both bodies pass o0_2.o() and w_2.d to IconKt.b and
 * differ only in the label.
 */
package com.daltalin.util.compose

import androidx.compose.animation.core.o0_2
import androidx.compose.foundation.text.j_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.w_2
import com.daltalin.madrasa.R
import kotlin.reflect.p

val errorIconWithLabel: ComposableLambdaImpl = j_2.B(
    19680423,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
            IconKt.b(o0_2.o(), p.H0(R.string.label_error, composer), null, w_2.d, composer, 3072, 4)
        }
    },
    false
)

val errorIconWithLiteralLabel: ComposableLambdaImpl = j_2.B(
    129149219,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
            // Unlike the value above, this label is the fixed text "Error" rather than one read
            // from a string resource.
            IconKt.b(o0_2.o(), "Error", null, w_2.d, composer, 3120, 4)
        }
    },
    false
)
