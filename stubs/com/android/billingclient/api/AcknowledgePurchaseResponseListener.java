// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (no store here): the answer to
// BillingClient.acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
