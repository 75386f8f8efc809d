/*
 * Gathers purchase query results from one or two asynchronous responses and reports them through a
 * QueryPurchasesCallback. The constructor sets how many responses to expect, and each response
 * lowers that count. OK results are merged into one list, and the finished callback fires once the
 * count reaches zero. A non-OK result reports an error and makes the listener ignore any later
 * responses.
 */
package com.core.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

class QueryPurchasesResponseListener implements PurchasesResponseListener {
    private static final String TAG_QUERY_PURCHASES = "QueryPurchases";

    private final QueryPurchasesCallback mCallback;

    private final List<Purchase> allPurchase = new ArrayList<>();
    /**
     * Starts at one, and supported subscriptions add a second expected response. For example, with
     * 2, the first OK response leaves 1 and the second OK response leaves 0 and delivers both
     * lists together.
     */
    private int waitCount = 1;
    private boolean hasError = false;

    /**
     * @param isSubscriptionsSupported 是否支持订阅
     * @param callback                 回调监听
     */
    public QueryPurchasesResponseListener(boolean isSubscriptionsSupported,
                                          QueryPurchasesCallback callback) {
        if (isSubscriptionsSupported) {
            waitCount += 1;
        }
        mCallback = callback;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                         @NonNull List<Purchase> list) {
        KLog.d(TAG_QUERY_PURCHASES, billingResult.toString());
        if (hasError) {
            //已经错误了，不再执行
            return;
        }
        waitCount -= 1;
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            //有错误了
            mCallback.onQueryPurchasesError(billingResult);
            hasError = true;
            return;
        }

        allPurchase.addAll(list);

        if (waitCount <= 0) {
            mCallback.onQueryPurchasesFinished(billingResult, allPurchase);
        }
    }

}
