package com.core.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The listener calls finished once every expected response is OK, or error once on the first
 * failure.
 */
interface QueryPurchasesCallback {

    /**
     * 获取 Purchases 完成后触发
     *
     * @param billingResult 结果
     * @param purchases 获取到的 Purchases
     */
    void onQueryPurchasesFinished(@NonNull BillingResult billingResult,
                                  @NonNull List<Purchase> purchases);

    /**
     * 获取 Purchases 失败后触发
     *
     * @param billingResult 结果
     */
    void onQueryPurchasesError(@NonNull BillingResult billingResult);
}
