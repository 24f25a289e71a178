/*
 * Hosts the subscription flow in a full-screen themed Compose surface and reports its outcome to
 * the calling activity. The screens are passed in the order intro, connection, query, purchase to
 * a navigation host that also receives one view model. Finishing sets RESULT_OK and cancelling
 * sets RESULT_CANCELED, and both then close the activity.
 */
package com.daltalin.subscription

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.daltalin.subscription.theme.AppTheme
import com.daltalin.util.compose.NavigationActivity

class SubscriptionActivity : ComponentActivity() {
    /**
     * Obtained through viewModels, so it is scoped to this activity and kept across configuration
     * changes before being handed to the navigation host.
     */
    private val viewModel by viewModels<SubscriptionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Each callback calls setResult before finish so the caller receives the
                    // result code when the activity closes.
                    NavigationActivity(
                        viewModel,
                        screens = listOf(
                            SubscriptionScreen.IntroScreen,
                            SubscriptionScreen.ConnectionScreen,
                            SubscriptionScreen.QueryScreen,
                            SubscriptionScreen.PurchaseScreen
                        ),
                        hasBottomNavigation = false,
                        onFinish = {
                            setResult(RESULT_OK)
                            finish()
                        },
                        onCancel = {
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                    )
                }
            }
        }
    }
}
