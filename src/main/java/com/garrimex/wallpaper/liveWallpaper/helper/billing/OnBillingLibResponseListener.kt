package com.garrimex.wallpaper.liveWallpaper.helper.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Results of BillingWrapper: a finished purchase, an error, and the product details of the
 * subscription and in-app ids.
 */
interface OnBillingLibResponseListener {

    fun onPurchaseSuccess(purchase: Purchase)

    fun onPurchaseError(er: String)

    fun onSubsOfferDetails(subscriptionOfferDetails: List<ProductDetails>)

    /**
     * This list's order is the one launchBillingFlow's index refers to.
     */
    fun onInAppOfferDetails(inAppOfferDetails: MutableList<ProductDetails>)
}
