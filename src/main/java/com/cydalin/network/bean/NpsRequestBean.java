package com.cydalin.network.bean;

public class NpsRequestBean<T> {
    public static String MODE_APP_TO_H5 = "app_to_h5";
    public static String MODE_H5_TO_APP = "h5_to_app";
    public static String MODE_APP_NO_RESP = "app_no_resp";
    /**
     * The MODE_ constants are static but not final, so they can be reassigned.
     */
    public String mode;
    public String action;
    public T params;
    public String session_id;
    public String version;
}
