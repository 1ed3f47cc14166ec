/*
 * Keeps one process-wide billing client for the remove-ads product and routes its results to a
 * single listener. The expected order is initialize, then the product id setters and
 * setBillingListener, then queryOffers. launchBillingFlow works only after an in-app details query
 * has filled the cached list, because it picks the product by index from that list. Purchase
 * results come back through onPurchasesUpdated, which this object receives as the client's
 * listener, and purchased items have their acknowledgement requested there before being reported.
 */
package com.garrimex.wallpaper.liveWallpaper.helper.billing

import android.app.Activity
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Play Billing for the remove-ads product: queries the product details, launches the purchase
 * flow and reports purchases to the listener. Only a purchase that Play reports as PURCHASED
 * reaches onPurchaseSuccess.
 */
class BillingWrapper private constructor() : PurchasesUpdatedListener {
    private var billingClient: BillingClient? = null
    /**
     * One listener at a time; setting a new one replaces the old, and results arriving later go to
     * whichever is set then.
     */
    private var listener: OnBillingLibResponseListener? = null
    private var subscriptionProductIds: List<String> = emptyList()
    private var inAppProductIds: List<String> = emptyList()
    /**
     * Filled only by a successful in-app query and emptied by initialize; its order is the order
     * Play returned, which is what launchBillingFlow's index refers to.
     */
    private val inAppProductDetails: MutableList<ProductDetails> = mutableListOf()

    /**
     * Builds a fresh client on the application context; a client from an earlier screen is closed.
     */
    fun initialize(activity: Activity) {
        billingClient?.endConnection()
        // Details from the old client are dropped so a launch cannot use them before the new query
        // answers.
        inAppProductDetails.clear()
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    fun setSubscriptionProductIds(ids: List<String?>) {
        // Null ids are dropped, so a list of only nulls leaves no subscription query at all.
        subscriptionProductIds = ids.filterNotNull()
    }

    fun setInAppProductIds(ids: List<String>) {
        // Copied so later changes to the caller's list do not alter what is queried.
        inAppProductIds = ids.toList()
    }

    fun setBillingListener(listener: OnBillingLibResponseListener) {
        this.listener = listener
    }

    /**
     * Connects if needed, then asks for the details of the in-app and subscription ids.
     */
    fun queryOffers() {
        val client = billingClient
        if (client == null) {
            listener?.onPurchaseError("Billing is not initialized")
            return
        }
        if (client.isReady) {
            queryProductDetails(client)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(client)
                } else {
                    // No store (or no billing on the device): nothing was bought, so the screen stays
                    // unpaid without an error toast.
                    Log.d(TAG, "Billing setup failed: " + result.responseCode + " " + result.debugMessage)
                }
            }

            // Only logs; after a disconnect the client is no longer ready, so the next queryOffers
            // starts a new connection.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "Billing service disconnected")
            }
        })
    }

    /**
     * Starts the purchase of the index-th in-app product from the last details query.
     */
    fun launchBillingFlow(index: Int, activity: Activity) {
        val client = billingClient
        // getOrNull turns an index outside the list, including any index while the list is empty,
        // into the error below rather than an exception. Example: after details for two products
        // arrive, indexes 0 and 1 launch and 2 reports an error.
        val productDetails = inAppProductDetails.getOrNull(index)
        if (client == null || productDetails == null) {
            listener?.onPurchaseError("Product details are not loaded")
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            )
            .build()
        val result = client.launchBillingFlow(activity, params)
        // A non-OK launch result is reported at once; the outcome of a launched flow arrives later
        // through onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            listener?.onPurchaseError(result.debugMessage)
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Any non-OK code, user cancellation included, goes to onPurchaseError with the library's
        // debug message.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            listener?.onPurchaseError(result.debugMessage)
            return
        }
        // Pending purchases are skipped here, so this call neither acknowledges nor reports them.
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                acknowledge(purchase)
            }
            // Called right after the acknowledgement is requested, without waiting for its result;
            // an already acknowledged purchase is reported as well.
            listener?.onPurchaseSuccess(purchase)
        }
    }

    private fun queryProductDetails(client: BillingClient) {
        // An empty product list is rejected by the library, so each kind is asked only when it has
        // ids.
        if (inAppProductIds.isNotEmpty()) {
            client.queryProductDetailsAsync(
                productDetailsParams(inAppProductIds, BillingClient.ProductType.INAPP)
            ) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The cache is replaced, not appended to, so repeated queries do not duplicate
                    // entries.
                    inAppProductDetails.clear()
                    inAppProductDetails.addAll(details)
                    listener?.onInAppOfferDetails(details.toMutableList())
                } else {
                    Log.d(TAG, "Product details failed: " + result.debugMessage)
                }
            }
        }
        if (subscriptionProductIds.isNotEmpty()) {
            client.queryProductDetailsAsync(
                productDetailsParams(subscriptionProductIds, BillingClient.ProductType.SUBS)
            ) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener?.onSubsOfferDetails(details)
                } else {
                    Log.d(TAG, "Product details failed: " + result.debugMessage)
                }
            }
        }
    }

    private fun productDetailsParams(ids: List<String>, productType: String): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder()
            .setProductList(ids.map { id ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType)
                    .build()
            })
            .build()
    }

    /**
     * Play refunds purchases left unacknowledged for three days.
     */
    private fun acknowledge(purchase: Purchase) {
        val client = billingClient ?: return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        client.acknowledgePurchase(params) { result ->
            Log.d(TAG, "Acknowledge: " + result.responseCode + " " + result.debugMessage)
        }
    }

    companion object {
        private const val TAG = "BillingWrapper"

        @Volatile
        private var instance: BillingWrapper? = null

        fun getInstance(): BillingWrapper {
            return instance ?: synchronized(this) {
                instance ?: BillingWrapper().also { instance = it }
            }
        }
    }
}
