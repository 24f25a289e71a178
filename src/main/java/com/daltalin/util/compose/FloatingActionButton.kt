/*
 * Holds two composable lambda values built by j_2.B like those in Fields.kt, differing only in
 * their integer key. Neither branch of either body calls a composable: the else branch only reads
 * ComposerKt.a into a local, so nothing is emitted.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.text.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl

val fabPlaceholderA: ComposableLambdaImpl = j_2.B(
    1935036032,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)

val fabPlaceholderB: ComposableLambdaImpl = j_2.B(
    1727868788,
    { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.e()
        } else {
            val change = ComposerKt.a
        }
    },
    false
)
