/*
 * Draws a filled icon whose vector, named Filled.NavigateNext, is built from a path the first time
 * and stored in the static field b_2.E. The object itself is the composable body: it takes the
 * Composer and change mask and, outside the first branch, passes the icon to IconKt.b.
 */
package com.daltalin.util.compose

import a0.b_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.graphics.q0_2
import androidx.compose.ui.graphics.vector.c
import androidx.compose.ui.graphics.vector.d_2
import androidx.compose.ui.graphics.vector.k_2
import androidx.compose.ui.graphics.w_2

internal object MenuLambda1 : Function2<Composer, Int, Unit> {
    override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
        if ((`$changed` and 0xb) == 2 && `$composer`.w()) {
            `$composer`.e()
        } else {
            val change = ComposerKt.a
            // Build the "navigate next" icon once and cache it
            var icon = b_2.E
            // Later calls find b_2.E already set and skip the builder, so the same vector object
            // is passed every time after the first.
            if (icon == null) {
                val builder = c.a_2("Filled.NavigateNext")
                val emptyPath: List<*> = k_2.a
                val fill = q0_2(w_2.b)
                val path = d_2()
                path.h(10.0f, 6.0f)
                path.f(8.59f, 7.41f)
                path.f(13.17f, 12.0f)
                path.g(-4.58f, 4.59f)
                path.f(10.0f, 18.0f)
                path.g(6.0f, -6.0f)
                path.b()
                c.a_2.c(builder, path.a, fill)
                icon = builder.d()
                b_2.E = icon
            }
            IconKt.b(
                icon,
                null,
                null,
                0L,
                `$composer`,
                48,
                12
            )
        }
    }
}
