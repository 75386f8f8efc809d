/*
 * Wraps one BillingClient tied to an activity and sends every product query, purchase launch and
 * purchase query through executeServiceRequest. That method runs the request at once when
 * connected, or else makes it the success action of a new connection attempt. The constructor
 * starts the first connection and tells the listener only when it succeeds. Results of the
 * purchase flow come back into onPurchasesUpdated because the manager is registered as the
 * client's listener. mIsServiceConnected and mBillingClientResponseCode are written by the
 * connection callbacks and read by callers.
 */
package com.core.billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.socks.library.KLog;

import java.util.List;

/**
 * Holds the Play Billing client for one activity: connects on creation, runs each request once the
 * service is connected and hands purchases to the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    /**
     * Response code until the first connection attempt has answered; below SERVICE_DISCONNECTED.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -2;

    /**
     * Callbacks to the owner: onBillingClientSetupFinished fires only after the first connection
     * answers OK, and onPurchasesUpdated gets both new purchases from the purchase flow and the
     * results of queryPurchases.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    private final BillingClient mBillingClient;
    /**
     * True only between an OK setup answer and a disconnect or destroy; executeServiceRequest
     * reads it to choose between running a request now and reconnecting first.
     */
    private boolean mIsServiceConnected;
    /**
     * Holds the code of the latest setup answer, OK or not, so callers can tell "not answered yet"
     * (-2) from an answer such as OK (0).
     */
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        // setListener(this) routes purchase-flow results to onPurchasesUpdated below; the builder
        // also needs pending purchases enabled before build.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).enablePendingPurchases().build();
        // Connects right away; the setup callback is passed as the success action, so the listener
        // hears of it only on an OK answer.
        startServiceConnection(mBillingUpdatesListener::onBillingClientSetupFinished);
    }

    public boolean isServiceConnected() {
        return mIsServiceConnected;
    }

    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a list reaches the listener; any other code, such as a user
        // cancel, or a null list is only logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        } else {
            KLog.i(TAG, "onPurchasesUpdated code " + billingResult.getResponseCode());
        }
    }

    /**
     * Deferred through executeServiceRequest, so a call made before the connection is up runs once
     * it succeeds; the answer goes straight to the given listener.
     */
    public void querySkuDetailsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener listener) {
        executeServiceRequest(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
            mBillingClient.querySkuDetailsAsync(params, listener);
        });
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails, String billingType) {
        // skuDetails must not be null, since it is read here before the request is queued.
        KLog.i(TAG, "initiatePurchaseFlow " + skuDetails.getSku() + " " + billingType);
        executeServiceRequest(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // Shows the Play purchase screen over mActivity; the outcome arrives later in
            // onPurchasesUpdated, not from this call.
            mBillingClient.launchBillingFlow(mActivity, params);
        });
    }

    /**
     * Gathers the in-app purchases and, where supported, the subscriptions, then passes them all to
     * the listener as one update.
     */
    public void queryPurchases() {
        executeServiceRequest(() -> {
            // Checked inside the request, so it runs on a connected client; SUBS is queried only
            // when this answers OK.
            boolean subscriptionsSupported = mBillingClient.isFeatureSupported(
                    BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK;
            QueryPurchasesResponseListener listener = new QueryPurchasesResponseListener(subscriptionsSupported,
                    new QueryPurchasesCallback() {
                        @Override
                        public void onQueryPurchasesFinished(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                            mBillingUpdatesListener.onPurchasesUpdated(purchases);
                        }

                        @Override
                        public void onQueryPurchasesError(@NonNull BillingResult billingResult) {
                            KLog.i(TAG, "queryPurchases error " + billingResult.getResponseCode());
                        }
                    });
            // Both queries share one listener object, which also holds the subscriptionsSupported
            // flag.
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, listener);
            if (subscriptionsSupported) {
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener);
            }
        });
    }

    /**
     * Each call starts a new connection attempt; the runnable runs only when that attempt answers
     * OK and is dropped on any other code.
     */
    private void startServiceConnection(Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                KLog.d(TAG, "setup finished, code " + billingResult.getResponseCode());
                // Stored before the OK check, so a refused setup is still visible through
                // getBillingClientResponseCode.
                mBillingClientResponseCode = billingResult.getResponseCode();
                if (mBillingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next request then goes through startServiceConnection again instead of using
                // the lost connection.
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * Example: right after construction, before setup has answered, the flag is false, so a
     * queryPurchases call opens another connection attempt with the query as its success action.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    public void destroy() {
        KLog.d(TAG, "destroy");
        // Cleared first so executeServiceRequest no longer treats the ended client as connected.
        mIsServiceConnected = false;
        mBillingClient.endConnection();
    }
}
