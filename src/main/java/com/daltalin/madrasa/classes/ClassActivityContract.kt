/*
 * Builds the intent that opens ClassActivity for one class, passing the class as an extra under a
 * fixed key string.
 */
package com.daltalin.madrasa.classes

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.daltalin.madrasa.Class

class ClassActivityContract : ActivityResultContract<Class, Unit>() {
    override fun createIntent(context: Context, input: Class): Intent {
        with (Intent(context, ClassActivity::class.java)) {
            putExtra("com.daltalin.madrasa.key.class", input)
            return this
        }
    }

    /**
     * Both the result code and any returned intent are discarded.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = Unit

}
