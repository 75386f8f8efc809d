/*
 * Shared constants for the network layer: string keys, two web page addresses, and int codes for
 * geofence events, fence visibility, user subscription type and circle type. The int codes pair
 * with fields such as user_type in the response beans; the circle types use 1 and 3.
 */
package com.cydalin.network;

public class DataConstant {

    /**
     * String keys and markers used to tag errors and pass values between components.
     */
    public static final String GLOBAL_ERROR = "GLOBAL_ERROR";
    public static final String GLOBAL_ERROR_IGNORE = "IGNORE";

    public static final String URL_LICENCE = "https://www.appmaker.example/company/terms_conditions.html";
    public static final String URL_PRIVACY = "https://www.appmaker.example/privacy.html";

    public static final String TYPE_LOGIN = "TYPE_LOGIN";

    public static final String TYPE_NAME = "TYPE_NAME";
    public static final String KEY_PERMISSION_SET_ALREADY = "KEY_PERMISSION";

    public static final int GEOFENCE_EVENT_ENTER = 1;// 地理围栏的进入event
    public static final int GEOFENCE_EVENT_LEAVE = 2;// 地理围栏的离开event

    public static final int GEOFENCE_TYPE_PRIVATE = 0;//私密围栏
    public static final int GEOFENCE_TYPE_PUBLIC = 1;//公开围栏

    public static final int USER_TYPE_NO_SUBSCRIPTION = 0;// 普通用户
    public static final int USER_TYPE_SUBSCRIPTION = 1;// 订阅用户

    public static final int CIRCLE_TYPE_PERMANENT = 1;// 永久
    public static final int CIRCLE_TYPE_DAY = 3;// 每日

    public static final String CIRCLE_ID = "CIRCLE_ID";
}
