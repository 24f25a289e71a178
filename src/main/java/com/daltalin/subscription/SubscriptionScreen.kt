/*
 * Runs an in-app subscription flow as four navigation screens that share one
 * SubscriptionViewModel: a product query, an intro with plan buttons, a billing connection step
 * and the purchase itself. The screens hold no state of their own. Loaded product details and
 * prices, the chosen plan, the connection status and the purchase status all live in the view
 * model, and the screens read them through LiveData. Each screen either moves on with
 * navigator.next, goes back with onBack, or ends the flow with finish. Side effects such as
 * navigation, connecting and purchasing are started from LaunchedEffect or from click handlers,
 * never directly during composition.
 */
package com.daltalin.subscription

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalin.madrasa.R
import com.daltalin.subscription.SubscriptionViewModel.ConnectionStatus
import com.daltalin.subscription.SubscriptionViewModel.PurchasingStatus
import com.daltalin.util.compose.Loading
import com.daltalin.util.compose.Error
import com.daltalin.util.compose.Action
import com.daltalin.util.compose.NavScreen
import com.daltalin.util.compose.Navigator2
import com.daltalin.util.compose.Loading
import com.daltalin.util.compose.finish
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * Every nested screen is an object with no fields, so all per-flow state is passed in through the
 * view model argument, and DefaultTopBar gives every screen the same title and back action.
 */
object SubscriptionScreen {

    /**
     * Loads the subscription product details and then advances without any user input; while it
     * works, only the Loading wrapper is visible.
     */
    object QueryScreen : NavScreen<SubscriptionViewModel, Unit>() {
        @Composable
        override fun Content(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            Loading { report ->
                if (viewModel.productDetails != null) {
                    navigator.next(false)
                    return@Loading
                }
                // The request names one subscription product, with id "premium", of type SUBS.
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("premium")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        )
                    )
                    .build()
                // The query suspends, so it runs from inside Loading rather than
                // directly in composition. Any response code other than OK is reported to the user
                // and the screen stays put.
                val result = viewModel.billingClient.queryProductDetails(queryProductDetailsParams)
                if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK || result.productDetailsList.isNullOrEmpty()) {
                    report(R.string.error_occurred)
                    return@Loading
                }
                // Only the first entry is used, since exactly one product ("premium") was
                // requested. A null or empty list is reported like a failed query.
                viewModel.updatePrices(result.productDetailsList?.first())
                // Automatic steps here and in ConnectionScreen pass false to next, while
                // IntroScreen passes true after a user tap.
                navigator.next(false)
            }
        }

        @Composable
        override fun TopBar(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            SubscriptionScreen.DefaultTopBar(navigator)
        }
    }

    /**
     * Shows the pitch and three plan buttons; it is the only screen that waits for user input, and
     * it records which plan was chosen.
     */
    object IntroScreen : NavScreen<SubscriptionViewModel, Unit>() {
        @Composable
        override fun Content(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            // spacedBy(20.dp) puts 20dp between every pair of children, so together with the 20dp
            // Spacer the gap from the icon to the card is 20 + 20 + 20 = 60dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 100.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Filled.MonetizationOn,
                    contentDescription = stringResource(id = R.string.title_subscription),
                    modifier = Modifier.size(200.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(modifier = Modifier.height(20.dp))
                Card {
                    Text(
                        modifier = Modifier.padding(10.dp),
                        text = stringResource(id = R.string.label_need_subscription),
                        textAlign = TextAlign.Center
                    )
                }
                // weight(1f) takes all the height left over after the other children, which pushes
                // the buttons to the bottom whatever the screen height.
                Spacer(modifier = Modifier.weight(1f))
                // The tag is written to selectedSku before next(true), so the chosen plan is
                // already in the view model when navigation moves on.
                SubscriptionButtons(
                    viewModel = viewModel,
                    onClick = { sku ->
                        viewModel.selectedSku.value = sku
                        navigator.next(true)
                    },
                )
            }
        }

        @Composable
        override fun TopBar(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            SubscriptionScreen.DefaultTopBar(navigator)
        }

        @Composable
        fun SubscriptionButtons(viewModel: SubscriptionViewModel, onClick: (String) -> Unit) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The default value is shown until the LiveData holds a price, so the buttons
                // appear at once, before the product query has filled in real values.
                val monthlyPrice by viewModel.monthlyPrice.observeAsState(defaultMonthlyPrice)
                SubscriptionButton(
                    tag = "monthly",
                    price = monthlyPrice,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick("monthly") },
                )
                Spacer(modifier = Modifier.height(20.dp))
                val quarterlyPrice by viewModel.quarterlyPrice.observeAsState(defaultQuarterlyPrice)
                SubscriptionButton(
                    tag = "quarterly",
                    price = quarterlyPrice,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick("quarterly") },
                )
                Spacer(modifier = Modifier.height(20.dp))
                val yearlyPrice by viewModel.yearlyPrice.observeAsState(defaultYearlyPrice)
                SubscriptionButton(
                    tag = "yearly",
                    price = yearlyPrice,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick("yearly") },
                )
            }
        }

        // Amounts are given in micros of the currency unit.
        @Composable
        fun formatPrice(micros: Long, currency: String): String {
            // getNumberInstance uses the device's default locale, so separators vary, for example
            // 1234.5 may show as 1,234.50 or 1.234,50. minimumFractionDigits forces two decimals,
            // so 9.9 shows as 9.90.
            val formatter = NumberFormat.getNumberInstance()
            formatter.minimumFractionDigits = 2
            // Dividing by one million always gives an exact result, since division by a power of
            // ten terminates. setScale then rounds to cents using HALF_EVEN: 8_332_500 micros
            // becomes 8.3325, which rounds to 8.33, and 8_335_000 becomes 8.335, which rounds to
            // 8.34.
            val amount = BigDecimal(micros).divide(BigDecimal(1000000))
                .setScale(2, RoundingMode.HALF_EVEN)
            val formatted = formatter.format(amount)
            // Every result ends with "/" plus the month label, including for the quarterly and
            // yearly buttons, whose amounts the caller has already divided down to one month.
            return "$currency $formatted/${stringResource(id = R.string.label_month)}"
        }

        @Composable
        fun SubscriptionButton(
            tag: String,
            price: PriceInfo,
            modifier: Modifier = Modifier,
            onClick: () -> Unit
        ) {
            // The bold line is always a per-month figure. priceAmountMicros is divided by the
            // plan's number of months using Long division, which drops any remainder; for example,
            // a yearly 99_990_000 micros gives 8_332_500, shown as 8.33. For quarterly and yearly,
            // the sub-line appends formattedPrice after the billing label, while monthly shows the
            // label alone.
            val (pricePerMonth, subText) = when (tag) {
                "monthly" -> formatPrice(price.priceAmountMicros, price.priceCurrencyCode) to stringResource(R.string.label_billed_monthly)
                "quarterly" -> formatPrice(price.priceAmountMicros / 3, price.priceCurrencyCode) to (stringResource(R.string.label_billed_quarterly) + " " + price.formattedPrice)
                "yearly" -> formatPrice(price.priceAmountMicros / 12, price.priceCurrencyCode) to (stringResource(R.string.label_billed_yearly) + " " + price.formattedPrice)
                else -> throw IllegalArgumentException("Unknown tag $tag")
            }
            Button(
                onClick = onClick,
                modifier = modifier,
                shape = RoundedCornerShape(10.dp),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = pricePerMonth,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = subText,
                        fontSize = 12.sp,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    /**
     * Drives the billing connection from connectionStatus. It starts a connection when
     * disconnected, shows a spinner while connecting, moves on once connected and offers a retry
     * after a failure.
     */
    object ConnectionScreen : NavScreen<SubscriptionViewModel, Unit>() {
        @Composable
        override fun Content(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            // No initial value is given, so status is null until the LiveData has a value, and
            // during that time the else branch renders nothing.
            val status by viewModel.connectionStatus.observeAsState()
            when (status) {
                ConnectionStatus.CONNECTED -> {
                    // Navigation and connecting run inside LaunchedEffect so that they happen once
                    // when the branch enters composition, not on every recomposition. Keying on
                    // Unit means the effect only starts again if its branch leaves composition and
                    // comes back.
                    LaunchedEffect(Unit) {
                        navigator.next(false)
                    }
                }
                ConnectionStatus.CONNECTING -> {
                    Loading()
                }
                ConnectionStatus.DISCONNECTED -> {
                    LaunchedEffect(Unit) {
                        viewModel.startConnection()
                    }
                }
                ConnectionStatus.FAILED -> {
                    // The retry calls startConnection straight from the click handler; no effect
                    // is needed, because the click is already a one-time event.
                    Error(
                        message = stringResource(R.string.error_occurred),
                        onClick = { viewModel.startConnection() }
                    )
                }
                else -> {}
            }
        }

        @Composable
        override fun TopBar(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            SubscriptionScreen.DefaultTopBar(navigator)
        }
    }

    /**
     * Starts the purchase as soon as this screen is shown, then follows purchasingStatus: it
     * finishes the flow on success, goes back on cancel and offers a retry on failure.
     */
    object PurchaseScreen : NavScreen<SubscriptionViewModel, Unit>() {
        @Composable
        override fun Content(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            // The purchase call takes an Activity, so this cast expects the view's context to be
            // the hosting Activity itself.
            val activity = LocalView.current.context as Activity
            // Keyed on Unit, this launches the purchase once on entering composition; the
            // recompositions caused by status changes do not launch it again.
            LaunchedEffect(Unit) {
                viewModel.purchaseSubscription(activity)
            }
            // PURCHASING as the initial value shows the spinner until the view model posts a real
            // status.
            val purchasingStatus by viewModel.purchasingStatus.observeAsState(
                PurchasingStatus.PURCHASING
            )
            when (purchasingStatus) {
                PurchasingStatus.PURCHASING -> {
                    Loading()
                }
                PurchasingStatus.PURCHASED -> {
                    // finish runs from an effect so that it fires once per entry into this state;
                    // CANCELED goes back to the previous screen through onBack instead.
                    LaunchedEffect(Unit) {
                        navigator.finish()
                    }
                }
                PurchasingStatus.CANCELED -> {
                    LaunchedEffect(Unit) {
                        navigator.onBack()
                    }
                }
                PurchasingStatus.FAILED -> {
                    Error(
                        message = stringResource(R.string.error_occurred),
                        onClick = { viewModel.purchaseSubscription(activity) }
                    )
                }
                else -> {}
            }
        }

        @Composable
        override fun TopBar(viewModel: SubscriptionViewModel, navigator: Navigator2<Unit>) {
            SubscriptionScreen.DefaultTopBar(navigator)
        }
    }

    /**
     * The opt-in is needed because TopAppBar is marked experimental in material3. This bar is
     * shared by all four screens, and its back action calls the same onBack that the CANCELED
     * purchase path uses.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DefaultTopBar(navigator: Navigator2<Unit>) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.title_subscription)) },
            navigationIcon = {
                Action(
                    Icons.Default.ArrowBack,
                    stringResource(R.string.action_back),
                    { navigator.onBack() }
                )
            },
        )
    }
}
