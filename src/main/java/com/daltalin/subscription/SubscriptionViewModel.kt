/*
 * Connects to Google Play Billing, queries the "premium" subscription, and publishes its monthly,
 * quarterly and yearly prices as LiveData, picking each offer by its offer tag. The UI sets
 * selectedSku to one of those tags and calls purchaseSubscription, which launches the billing flow
 * for the matching offer. Purchase results arrive through the listener built in billingClient and
 * pass to handlePurchases, which acknowledges new purchases and reports the outcome through
 * purchasingStatus. Purchasing needs productDetails, which is filled only after a successful
 * connection and query.
 */
package com.daltalin.subscription

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.launch

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The purchases listener captures this view model but reads purchasingStatus only when a
     * result arrives, which is after construction has finished.
     */
    val billingClient = billingClient(application)

    val connectionStatus = MutableLiveData(ConnectionStatus.DISCONNECTED)

    val monthlyPrice = MutableLiveData<PriceInfo>()
    val quarterlyPrice = MutableLiveData<PriceInfo>()
    val yearlyPrice = MutableLiveData<PriceInfo>()
    val selectedSku = MutableLiveData<String?>()

    val purchasingStatus = MutableLiveData<PurchasingStatus?>()
    /**
     * Stays null until the product query succeeds. It becomes null again if a later query returns
     * no products.
     */
    var productDetails: ProductDetails? = null

    init {
        startConnection()
    }

    fun purchaseSubscription(activity: Activity) {
        // Both lookups throw IllegalStateException. For example, selectedSku "yearly" picks the
        // first offer whose tags include "yearly", and fails if no offer has that tag.
        val selectedSkuValue = selectedSku.value ?: error("There is no selected sku")
        val selectedOfferId = productDetails?.subscriptionOfferDetails?.find { selectedSkuValue in it.offerTags }
            ?: error("Subscription '$selectedSkuValue' was not found")

        // productDetails was just read as non-null by the lookup above, which would otherwise have
        // thrown.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails!!)
            .setOfferToken(selectedOfferId.offerToken)
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        // Only the start of the flow is marked here. The final status comes later from the
        // purchases listener.
        purchasingStatus.postValue(PurchasingStatus.PURCHASING)

        billingClient.launchBillingFlow(
            activity,
            billingFlowParams,
        )
    }

    fun startConnection() {
        val onConnectionResponse = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        connectionStatus.value = ConnectionStatus.CONNECTED

                        // The product query is a suspending call, so it runs in viewModelScope and
                        // is cancelled when the view model is cleared.
                        viewModelScope.launch {
                            val response = billingClient.queryProductDetails(
                                QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                        listOf(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("premium")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build(),
                                        ),
                                    )
                                    .build(),
                            )

                            // On a non-OK response the prices keep their earlier values, and
                            // nothing retries the query.
                            if (response.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                // Only the first returned product is used. An empty or null list
                                // passes null, which clears productDetails but leaves the price
                                // LiveData unchanged.
                                updatePrices(response.productDetailsList?.firstOrNull())
                            }
                        }
                    }

                    else -> {
                        connectionStatus.value = ConnectionStatus.FAILED
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                connectionStatus.value = ConnectionStatus.DISCONNECTED
            }
        }

        connectionStatus.postValue(ConnectionStatus.CONNECTING)
        billingClient.startConnection(onConnectionResponse)
    }

    fun updatePrices(productDetails: ProductDetails?) {
        this.productDetails = productDetails

        // Each price is written only when a matching offer exists. A missing tag keeps the
        // previous value.
        findPrice(productDetails, "monthly")?.also {
            monthlyPrice.value = it
        }

        findPrice(productDetails, "quarterly")?.also {
            quarterlyPrice.value = it
        }

        findPrice(productDetails, "yearly")?.also {
            yearlyPrice.value = it
        }
    }

    private fun billingClient(context: Context): BillingClient {
        return BillingClient.newBuilder(context)
            .setListener(
                PurchasesUpdatedListener { billingResult, purchases ->
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            handlePurchases(purchases)
                        }

                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            purchasingStatus.postValue(PurchasingStatus.CANCELED)
                        }

                        else -> {
                            purchasingStatus.postValue(PurchasingStatus.FAILED)
                        }
                    }
                },
            )
            .enablePendingPurchases()
            .build()
    }

    private fun handlePurchases(purchases: List<Purchase>?) {
        // The first PURCHASED entry wins. If there is none but some entry is PENDING, the status
        // is left at PURCHASING. A null list or only other states ends in FAILED.
        val purchase = purchases?.find { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchase == null) {
            if (purchases?.any { it.purchaseState == Purchase.PurchaseState.PENDING } != true) {
                purchasingStatus.postValue(PurchasingStatus.FAILED)
            }
            return
        }
        // An already acknowledged purchase is reported at once, without another acknowledge call.
        if (purchase.isAcknowledged) {
            purchasingStatus.postValue(PurchasingStatus.PURCHASED)
            return
        }
        // Acknowledging is a suspending call. Its response code alone decides PURCHASED or FAILED.
        viewModelScope.launch {
            val result = billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build(),
            )
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchasingStatus.postValue(PurchasingStatus.PURCHASED)
            } else {
                purchasingStatus.postValue(PurchasingStatus.FAILED)
            }
        }
    }

    /**
     * PURCHASING is set by purchaseSubscription, and the other values by the purchases listener
     * and handlePurchases.
     */
    enum class PurchasingStatus {
        PURCHASING, PURCHASED, CANCELED, FAILED
    }

    /**
     * CONNECTING is posted before each connection attempt. The other values come from the setup
     * and disconnect callbacks.
     */
    enum class ConnectionStatus {
        CONNECTING, CONNECTED, FAILED, DISCONNECTED
    }

    private companion object {
        /**
         * The price comes from the first pricing phase of the first offer tagged with productId.
         * If that offer begins with a trial phase, the trial's price is returned.
         */
        fun findPrice(productDetails: ProductDetails?, productId: String): PriceInfo? {
            return productDetails?.subscriptionOfferDetails?.find {
                productId in it.offerTags
            }?.pricingPhases?.pricingPhaseList?.firstOrNull()?.run {
                PriceInfo(
                    formattedPrice = formattedPrice,
                    priceAmountMicros = priceAmountMicros,
                    priceCurrencyCode = priceCurrencyCode,
                )
            }
        }
    }
}
