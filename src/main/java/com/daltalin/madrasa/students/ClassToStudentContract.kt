/*
 * Opens the student editor with a class already chosen and returns the student it sends back. The
 * class goes out under the class key, and the student comes back under the student key.
 */
package com.daltalin.madrasa.students

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.daltalin.madrasa.Class
import com.daltalin.madrasa.Student

class ClassToStudentContract : ActivityResultContract<Class, Student?>() {
    override fun createIntent(context: Context, input: Class) =
        Intent(context, EditStudentActivity::class.java).apply { putExtra("com.daltalin.madrasa.key.class", input) }

    /**
     * The result code is not checked. The result is null only when no intent comes back or the
     * intent has no student extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        intent?.getSerializableExtra("com.daltalin.madrasa.key.student") as Student?
}
