package com.daltalin.madrasa.classes

import android.content.Context

import com.daltalin.madrasa.ServiceLocator

import com.daltalin.madrasa.R
import com.daltalin.util.compose.Navigator2

import com.daltalin.util.compose.confirmAndRun

internal class DeleteClassConfirmation(
    private val context: Context,
    private val viewModel: ClassViewModel,
    private val navigator: Navigator2<Unit>
) : () -> Unit {

    override fun invoke() {

        confirmAndRun(
            context,
            context.getString(R.string.action_delete),
            context.getString(R.string.message_confirm_delete_class),
            context.getString(R.string.action_deleting),
            {

                // The delete runs first, so onFinish is reached only after deleteClass returns
                // and is skipped if it throws.
                ServiceLocator.client.deleteClass(viewModel.clazz)
                navigator.onFinish(Unit)

            },
            {}
        )

    }

}
