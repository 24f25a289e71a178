/*
 * Opens the detail screen for a given student. The screen returns nothing, so parseResult yields
 * Unit whatever the result code or intent.
 */
package com.daltalin.madrasa.students

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.daltalin.madrasa.Student

class OpenStudentContract : ActivityResultContract<Student, Unit>() {
    override fun createIntent(context: Context, input: Student) =
        Intent(context, StudentActivity::class.java).apply { putExtra("com.daltalin.madrasa.key.student", input) }

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
