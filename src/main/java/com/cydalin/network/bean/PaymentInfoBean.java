/*
 * Plain holder for a SKU name and two long time fields, purchase and expiry.
 */
package com.cydalin.network.bean;

public class PaymentInfoBean {

    public String sku_name;

    public long expires_date_ms;

    public long purchase_date_ms;
}
