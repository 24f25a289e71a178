/*
 * Opens the student editor on an existing student and returns the edited student. The same student
 * key carries the value in both directions.
 */
package com.daltalin.madrasa.students

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.daltalin.madrasa.Student

class EditStudentContract : ActivityResultContract<Student, Student?>() {
    override fun createIntent(context: Context, input: Student) = Intent(
        context,
        EditStudentActivity::class.java
    ).apply { putExtra("com.daltalin.madrasa.key.student", input) }

    /**
     * Returns null when no intent comes back or the intent lacks the student extra. The result
     * code plays no part.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        intent?.getSerializableExtra("com.daltalin.madrasa.key.student") as Student?
}
