/*
 * Persists the last purchase's SKU, signature and original JSON, plus two Christmas-activity
 * values, in a private SharedPreferences file named billing_cache. Each setter writes
 * asynchronously through apply(), and each getter falls back to a default when nothing was saved,
 * so reads need no prior write.
 */
package com.core.billing;

import android.content.Context;
import android.content.SharedPreferences;

public class BillingCache {
    /**
     * 支付结果
     */
    private static final String KEY_PAY_SKU = "KEY_PAY_sku";
    private static final String KEY_PAY_SIGNATURE = "KEY_PAY_signature";
    private static final String KEY_PAY_ORIGINAL_JSON = "KEY_PAY_originalJson";

    /**
     * 记录圣诞活动相关时间
     */
    private static final String KEY_CHRISTMAS_START_TIME = "KEY_Christmas_start_time";
    private static final String KEY_CHRISTMAS_DOWN_TIME = "KEY_Christmas_down_time";

    private SharedPreferences mSp;
    private Context mContext;

    public BillingCache(Context context) {
        mContext = context;
        // Every instance built from any Context reads and writes the same preferences file, so
        // separate BillingCache objects see each other's values.
        mSp = context.getSharedPreferences("billing_cache", Context.MODE_PRIVATE);
    }


    public String getKeyPaySku() {
        return mSp.getString(KEY_PAY_SKU, "");
    }

    public String getKeyPaySignature() {
        return mSp.getString(KEY_PAY_SIGNATURE, "");
    }

    public String getKeyPayOriginalJson() {
        return mSp.getString(KEY_PAY_ORIGINAL_JSON, "");
    }

    /**
     * Each value goes into its own edit; the getters return an empty string for any key never
     * written.
     */
    public void setPayInfo(String sku, String sign, String json) {
        mSp.edit().putString(KEY_PAY_SKU, sku).apply();
        mSp.edit().putString(KEY_PAY_SIGNATURE, sign).apply();
        mSp.edit().putString(KEY_PAY_ORIGINAL_JSON, json).apply();
    }

    public long getChristmasStartTime() {
        return mSp.getLong(KEY_CHRISTMAS_START_TIME, 0);
    }

    public void setChristmasStartTime(long time) {
        mSp.edit().putLong(KEY_CHRISTMAS_START_TIME, time).apply();
    }

    public int getChristmasDownTime() {
        return mSp.getInt(KEY_CHRISTMAS_DOWN_TIME, -1);
    }

    public void setChristmasDownTime(int count) {
        mSp.edit().putInt(KEY_CHRISTMAS_DOWN_TIME, count).apply();
    }


}
