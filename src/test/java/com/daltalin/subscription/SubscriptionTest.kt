/*
 * Robolectric tests of SubscriptionActivity against BillingStandIn, whose queued answers, withheld
 * products and acknowledgements set up and check each purchase outcome. Each test launches the
 * activity for a result and taps a plan. It then checks for the plans screen, the error screen
 * with its retry button, or the finished activity's result code.
 */
package com.daltalin.subscription

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.daltalin.madrasa.activity
import com.daltalin.madrasa.composeRule
import com.daltalin.madrasa.waitFor
import com.daltalin.madrasa.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule
    val rule = composeRule()

    /**
     * Launched for a result, so scenario.result can be read once the activity finishes.
     */
    private fun start(): ActivityScenario<SubscriptionActivity> = ActivityScenario.launchActivityForResult(
        Intent(ApplicationProvider.getApplicationContext(), SubscriptionActivity::class.java)
    )

    @Test
    fun plansShowTheStorePricesPerMonth() {
        start()
        // Each plan's price is shown per month: quarterly, $14.99 / 3 is about 4.997 and shows as
        // 5.00; yearly, $47.99 / 12 is about 3.999 and shows as 4.00.
        rule.waitForText("USD 5.49/month")
        rule.onNodeWithText("Billed monthly").assertExists()
        rule.onNodeWithText("USD 5.00/month").assertExists()
        rule.onNodeWithText("Billed quarterly: $14.99").assertExists()
        rule.onNodeWithText("USD 4.00/month").assertExists()
        rule.onNodeWithText("Billed yearly: $47.99").assertExists()
    }

    @Test
    fun aCancelledPurchaseGoesBackToThePlans() {
        val scenario = start()
        rule.waitForText("Billed monthly")
        rule.onNodeWithText("Billed monthly").performClick()
        val plans = ViewModelProvider(scenario.activity())[SubscriptionViewModel::class.java]
        // With no answer queued, the purchase ends as CANCELED, which goes back to the plans
        // instead of finishing the activity.
        rule.waitFor { plans.purchasingStatus.value == SubscriptionViewModel.PurchasingStatus.CANCELED }
        rule.waitForText("Billed monthly")
        rule.onNodeWithText("Subscribe to keep using all features").assertExists()
        assertFalse(scenario.activity().isFinishing)
    }

    @Test
    fun aFailedPurchaseShowsTheErrorWithTryAgain() {
        // Queued before launch, so it answers the first purchase the screen starts.
        BillingStandIn.answerNextPurchase(BillingResponseCode.ERROR, null)
        start()
        rule.waitForText("Billed yearly: $47.99")
        rule.onNodeWithText("Billed yearly: $47.99").performClick()
        rule.waitForText("An error occurred")
        rule.onNodeWithText("Try again").assertExists()
    }

    @Test
    fun aStoreWithoutTheProductShowsTheErrorWithTryAgain() {
        // "premium" is withheld from the store's answer, so tapping a plan ends on the error
        // screen.
        BillingStandIn.withheldProducts += "premium"
        try {
            start()
            rule.waitForText("Billed monthly")
            rule.onNodeWithText("Billed monthly").performClick()
            rule.waitForText("An error occurred")
            rule.onNodeWithText("Try again").assertExists()
        } finally {
            // Cleared in finally, so a failure here does not leave the product withheld for later
            // tests.
            BillingStandIn.withheldProducts.clear()
        }
    }

    @Test
    fun aPurchaseIsAcknowledgedAndFinishesWithResultOk() {
        // The next purchase flow is answered with a purchased purchase under token-1.
        BillingStandIn.answerNextPurchase(BillingResponseCode.OK, listOf(Purchase("token-1", Purchase.PurchaseState.PURCHASED, false)))
        val scenario = start()
        rule.waitForText("Billed quarterly: $14.99")
        rule.onNodeWithText("Billed quarterly: $14.99").performClick()
        rule.waitFor { scenario.activity().isFinishing }
        // The screen acknowledges the purchase by its token before it finishes with RESULT_OK.
        assertTrue(BillingStandIn.isAcknowledged("token-1"))
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }
}
