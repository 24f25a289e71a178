/*
 * A process-wide singleton whose lateinit properties are set once in MadrasaApplication.onCreate
 * and read afterwards by ViewModels such as ClassViewModel.
 */
package com.daltalin.madrasa

import android.app.Application
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The app's one service locator: the [Client] on the app's database and the icons that the
 * screens share. [MadrasaApplication] fills it when the app starts.
 */
object ServiceLocator {
    /**
     * Reading either property before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    lateinit var client: Client

    val backIcon: ImageVector get() = Icons.Default.ArrowBack
    val deleteIcon: ImageVector get() = Icons.Default.Delete
    val menuIcon: ImageVector get() = Icons.Default.MoreVert

    /**
     * Coroutines launched in the returned scope are cancelled when the ViewModel is cleared.
     */
    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

class MadrasaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // application is assigned before the Client is built, so it is already set while Client's
        // constructor runs.
        ServiceLocator.application = this
        ServiceLocator.client = Client(this)
    }
}
