package com.core.billing;

import java.util.Arrays;
import java.util.List;

/**
 * skuList holds yearly, then quarterly, then monthly; it is built once when the class loads, so
 * reassigning a SKU field later does not change it.
 */
public final class BillingConstants {
    private BillingConstants() {}

    // 输入正确的密钥。
    public static String BASE_64_ENCODED_PUBLIC_KEY =
            "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * SKU for our subscription (gold monthly)
     */
    public static String SKU_GOLD_MONTHLY = "virtuallocation_monthly_subscription";

    /**
     * SKU for our subscription (gold quarterly)
     */
    public static String SKU_GOLD_QUARTERLY = "virtuallocation_quarterly_subscription";

    /**
     * SKU for our subscription (gold yearly)
     */
    public static String SKU_GOLD_YEARLY = "virtuallocation_yearly_subscription";

    /**
     * SKUs for our subscription (gold)
     */
    public static List<String> skuList = Arrays.asList(BillingConstants.SKU_GOLD_YEARLY,
            BillingConstants.SKU_GOLD_QUARTERLY,
            BillingConstants.SKU_GOLD_MONTHLY);

}
