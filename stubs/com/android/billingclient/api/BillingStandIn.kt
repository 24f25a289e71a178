/*
 * A plain stand-in for the Play billing client (com.android.billingclient:billing and billing-ktx),
 * which no registry here serves. It has only the members that com.daltalin.subscription calls.
 * It answers unpaid: connecting succeeds, the product query answers from products.csv beside this
 * file, and a purchase flow ends as cancelled by the user, unless a test's own call to
 * BillingStandIn.answerNextPurchase has set up another answer. Nothing in the app calls that.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/** What a test sets up for the next purchase flow; by default none is. */
object BillingStandIn {
    internal var nextPurchase: Pair<BillingResult, List<Purchase>?>? = null
    internal val acknowledged = mutableSetOf<String>()

    /** Product ids that the store leaves out of its answers, as one not on sale; only a test sets them. */
    val withheldProducts = mutableSetOf<String>()

    fun answerNextPurchase(responseCode: Int, purchases: List<Purchase>?) {
        nextPurchase = BillingResult(responseCode) to purchases
    }

    fun isAcknowledged(purchaseToken: String) = purchaseToken in acknowledged
}

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class Purchase(val purchaseToken: String, val purchaseState: Int, val isAcknowledged: Boolean) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(val productId: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(val offerTags: List<String>, val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams(val productDetails: ProductDetails, val offerToken: String) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails!!, offerToken)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }
        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    // Answers come later on the main thread, as the store's do.
    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /**
     * Shows no screen and ignores the activity and params, where the real client opens Google
     * Play's purchase screen for the chosen offer.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val (result, purchases) = BillingStandIn.nextPurchase ?: (BillingResult(BillingResponseCode.USER_CANCELED) to null)
        BillingStandIn.nextPurchase = null
        main.post { listener.onPurchasesUpdated(result, purchases) }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun products(productIds: List<String>): List<ProductDetails> =
        javaClass.getResourceAsStream("products.csv")!!.bufferedReader().readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.split(",") }
            .filter { it[0] in productIds && it[0] !in BillingStandIn.withheldProducts }
            .groupBy { it[0] }
            .map { (productId, offers) ->
                ProductDetails(productId, offers.map { (_, tag, token, micros, currency, formatted) ->
                    ProductDetails.SubscriptionOfferDetails(
                        listOf(tag), token, ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(formatted, micros.toLong(), currency)))
                    )
                })
            }

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Changes nothing here, where the real builder turns on support for pending purchases.
         */
        fun enablePendingPurchases() = this
        /**
         * Without setListener this fails at the !! with a NullPointerException, where the real
         * build throws IllegalArgumentException.
         */
        fun build() = BillingClient(listener!!)
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ERROR = 6
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }
}

private operator fun <T> List<T>.component6() = this[5]

/**
 * Answers at once without suspending and ignores each product's type, where the real call asks
 * Google Play for products of that type.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), products(params.productList.map { it.productId }))

/**
 * Answers OK for any token, pending or unknown, and only records it for
 * BillingStandIn.isAcknowledged, where the real call takes its answer from Google Play.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    BillingStandIn.acknowledged += params.purchaseToken
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
