package com.daltalin.madrasa.classes

import android.content.Context

import common.ServiceLocator

import com.daltalin.madrasa.R
import com.daltalin.util.compose.Navigator

import kotlinx.coroutines.d0_2

internal class DeleteClassConfirmation(
    private val context: Context,
    private val viewModel: ClassViewModel,
    private val navigator: Navigator<Unit>
) : () -> Unit {

    override fun invoke() {

        d0_2.z(
            context,
            context.getString(R.string.action_delete),
            context.getString(R.string.message_confirm_delete_class),
            context.getString(R.string.action_deleting),
            {

                // The delete runs first, so finishWith is reached only after deleteClass returns
                // and is skipped if it throws.
                ServiceLocator.client().deleteClass(viewModel.clazz)
                navigator.finishWith(Unit)

            },
            {}
        )

    }

}
