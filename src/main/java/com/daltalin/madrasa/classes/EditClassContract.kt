/*
 * Opens EditClassActivity with no input and reports only whether it finished with RESULT_OK.
 */
package com.daltalin.madrasa.classes

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class EditClassContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent (context, EditClassActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled screen or any other code yields false, and returned intent data is never
        // read.
        return resultCode == Activity.RESULT_OK
    }

}
