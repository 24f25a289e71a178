package com.daltalin.util.compose

import a0.b_2
import androidx.compose.foundation.text.j_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.daltalin.madrasa.R
import kotlin.reflect.p

val addIconSlot: ComposableLambdaImpl = j_2.B(
    -1972899141,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
            // Add and delete pass the same trailing arguments (0L, 0 and 12). They differ only in
            // vector and resource label, and both labels follow the app locale.
            IconKt.b(p.P(), p.H0(R.string.action_add, composer), null, 0L, composer, 0, 12)
        }
    },
    false
)

val deleteIconSlot: ComposableLambdaImpl = j_2.B(
    209713369,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
            IconKt.b(b_2.D(), p.H0(R.string.action_delete, composer), null, 0L, composer, 0, 12)
        }
    },
    false
)
