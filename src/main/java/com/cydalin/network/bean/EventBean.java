package com.cydalin.network.bean;

/**
 * The running promo event: the page shown in the event dialog (alert_url) and the subscription it
 * offers (alert_sku, sku_off = share of the price paid).
 */
public class EventBean {
    public String id;
    public String name;
    /** Seconds since the epoch. */
    public long start_time;
    public long end_time;
    public String alert_url;
    public SkuInfo alert_sku;

    public static class SkuInfo {
        public String sku;
        public String button_text;
        public String tag;
        public double sku_off;

        @Override
        public String toString() {
            return "SkuInfo{sku='" + sku + "', button_text='" + button_text + "', tag='" + tag
                    + "', sku_off=" + sku_off + '}';
        }
    }

    @Override
    public String toString() {
        return "EventBean{id='" + id + "', name='" + name + "', start_time=" + start_time
                + ", end_time=" + end_time + ", alert_url='" + alert_url + "', alert_sku=" + alert_sku + '}';
    }
}
