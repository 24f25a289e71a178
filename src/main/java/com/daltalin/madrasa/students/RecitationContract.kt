/*
 * Launches the recitation editor for one student, class and date bundled in a ReciteInput. It
 * returns the recitation that comes back, or null.
 */
package com.daltalin.madrasa.students

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.daltalin.madrasa.Recitation

class RecitationContract : ActivityResultContract<ReciteInput, Recitation?>() {
    override fun createIntent(context: Context, input: ReciteInput) = Intent(
        context, EditRecitationActivity::class.java
    ).apply {
        // Each field of the input goes into its own extra under its own key.
        putExtra("com.daltalin.madrasa.key.student", input.student)
        putExtra("com.daltalin.madrasa.key.class", input.clazz)
        putExtra("com.daltalin.madrasa.key.date", input.date)
    }

    /**
     * The result code is ignored. A missing intent or a missing recitation extra gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        intent?.getSerializableExtra("com.daltalin.madrasa.key.recitation") as Recitation?
}
