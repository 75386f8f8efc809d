/*
 * Holds only public static final String constants and no methods, so each value is a compile-time
 * constant that javac copies into every class that reads it; editing a value means rebuilding
 * those classes, and any code comparing against the old text stops matching. The values come in
 * three kinds: short mixed-case keys and outcome words at the top, lower-case snake_case keys
 * after them, and long underscore-joined names further down, most starting with VLA_ and grouped
 * by screen or popup.
 */
package com.cydalin.common.util;

/**
 * The class declares no constructor, so Java gives it a public no-argument one, but it holds no
 * instance state and every member is read statically.
 */
public class AppSensorsConstant {
    /**
     * Here the value repeats the name exactly, case included, but that does not hold for every
     * key: PRICE_FROM maps to lower-case price_from, so check the literal rather than the name
     * before matching a key.
     */
    public static final String Is_Select = "Is_Select";
    public static final String Is_Open = "Is_Open";
    public static final String PRICE_FROM = "price_from";
    public static final String License_Type = "License_Type";
    public static final String SEARCH_TYPE = "search_type";
    public static final String Result = "Result";
    /**
     * Month, Quarter and Year all end in _License in their values, and that full text is what a
     * comparison sees; the names alone leave the suffix out.
     */
    public static final String Month = "Month_License";//购买时间
    public static final String Quarter = "Quarter_License";
    public static final String Year = "Year_License";
    public static final String Locate_Num = "Locate_Num";

    /**
     * unknow, Success and Fail are plain words compared as text; True and False below are likewise
     * the strings True and False, not Boolean values, so reading them needs equals or
     * Boolean.parseBoolean, which ignores case.
     */
    public static final String unknow = "unknow";
    public static final String Success = "Success";
    public static final String Fail = "Fail";
    public static final String AppStart = "AppStart";
    public static final String FuncButton = "FuncButton";
    public static final String LocationUpdate = "LocationUpdate";
    public static final String LocationUpdateGetSuccess = "LocationUpdateGetSuccess";
    public static final String GPS = "GPS";
    public static final String Address = "Address";
    public static final String Fail_Type = "Fail_Type";
    public static final String Search = "Search";
    public static final String UserCenter = "UserCenter";
    public static final String Auto = "Auto";
    public static final String Cancel = "Cancel";
    public static final String Source = "Source";
    public static final String LongPress = "LongPress";
    public static final String Function = "Function";
    public static final String True = "True";
    public static final String False = "False";
    public static final String HowToEnable = "HowToEnable";

    /**
     * This block switches to lower-case snake_case values that equal their names, set apart from
     * the mixed-case keys above, so a lookup must use the case of the block it belongs to.
     */
    public static final String gps_enable = "gps_enable";
    public static final String is_foreground = "is_foreground";
    public static final String location_time = "location_time";
    public static final String log_fail_reason = "log_fail_reason";
    public static final String log_outcome = "log_outcome";
    public static final String net_enable = "net_enable";
    public static final String other = "other";
    public static final String page_from = "page_from";
    public static final String pop_from = "pop_from";
    public static final String screen_on = "screen_on";
    public static final String sign_fail_reason = "sign_fail_reason";
    public static final String sign_outcome = "sign_outcome";


    /**
     * From here on many names start with VLM_ while their values start with VLA_, as
     * VLA_Click_User_Center here; others such as VLM_Click_ChangeGPS keep VLM_ in the value, so
     * the prefix of a name does not tell which prefix its value has.
     */
    public static final String VLM_UserCenter = "VLA_Click_User_Center";

    public static final String VLM_Click_ChangeGPS = "VLM_Click_ChangeGPS";
    /**
     * The name says SearchPage but the value ends in Search_Click_Edit; the next constant pairs
     * the same VLA_Search stem with Click_Result.
     */
    public static final String VLM_Click_SearchPage = "VLA_Search_Click_Edit";
    public static final String VLM_Click_Search_Result = "VLA_Search_Click_Result";
    public static final String VLM_Click_CurrentLocation = "VLA_Click_Current_Location";

    public static final String VLM_Click_ChangeGPS_Pop = "VLM_Click_ChangeGPS_Pop";
    public static final String VLM_Click_APPLY = "VLM_Click_APPLY";

    public static final String VLM_LocationPermitPage = "VLA_Open_Location_Service_Permission";
    public static final String VLM_LocationPermitPage_ClickSettings = "VLA_Open_Location_Service_Permission_Click_Go_To_Settings";
    /**
     * VLM_DeveloperPopup carries a value built on the same VLA_Select_Mock_Location_App_Guide stem
     * as VLM_MockLocationPage below, with a Can_Not_Find_Developer_Options click appended, while
     * VLM_DeveloperPopup_Close keeps its own VLM_ value.
     */
    public static final String VLM_DeveloperPopup = "VLA_Select_Mock_Location_App_Guide_Click_Can_Not_Find_Developer_Options";
    public static final String VLM_DeveloperPopup_Close = "VLM_DeveloperPopup_Close";

    public static final String VLM_MockLocationPage = "VLA_Select_Mock_Location_App_Guide";
    public static final String VLM_MockLocationPage_ClickSettings = "VLA_Select_Mock_Location_App_Guide_Click_Go_To_Settings";

    public static final String VLM_GuidePop = "VLM_GuidePop";


    public static final String VLM_GuidePop_ClickOK = "VLM_GuidePop_ClickOK";

    public static final String VLM_MoveSuccessPopup = "VLM_MoveSuccessPopup";
    public static final String VLM_MoveSuccessPopup_ClickURL = "VLM_MoveSuccessPopup_ClickURL";

    /**
     * ClickContinue here maps to a value ending in Click_Buy, while the BenefitReminder
     * ClickContinue below does end in Click_Continue; look at the value whenever two names on
     * different screens look alike.
     */
    public static final String VLM_BuyPage = "VLA_Buy_Page";
    public static final String VLM_BuyPage_PaySuccess = "VLA_Buy_Page_Pay_Success";
    public static final String VLM_BuyPage_ClickContinue = "VLA_Buy_Page_Click_Buy";

    public static final String VLM_BenefitReminder = "VLA_Free_Trial_Benefit_Reminder";
    public static final String VLM_BenefitReminder_ClickContinue = "VLA_Free_Trial_Benefit_Reminder_Click_Continue";

    public static final String BGGuide_Popup = "BGGuide_Popup";
    public static final String BGGuide_Popup_ClickGetGuide = "BGGuide_Popup_ClickGetGuide";

    /**
     * The sign-up and log-in keys share two stems, VLA_Sign_Up_Page and VLA_Log_In_Page, each
     * followed by _Result and click suffixes; SignDone and LogDone are the _Result pair, and the
     * Email_Already_Exists values sit between them.
     */
    public static final String SignUpClick = "VLA_Sign_Up_Page_Click_Create_Account";
    public static final String SignUpClickPopUp = "VLA_Email_Already_Exists";
    public static final String SignUpClickPopUp_Cancel = "VLA_Email_Already_Exists_Click_Cancel";
    public static final String SignUpClickPopUp_Login = "VLA_Email_Already_Exists_Click_Log_In";
    public static final String SignUpPage = "VLA_Sign_Up_Page";
    public static final String SignDone = "VLA_Sign_Up_Page_Result";
    public static final String SignUpPage_ClickLogin = "VLA_Sign_Up_Page_Click_Log_In";
    public static final String LogInPage = "VLA_Log_In_Page";
    public static final String LogInClick = "VLA_Log_In_Page_Click_Log_In";
    public static final String LogDone = "VLA_Log_In_Page_Result";
    public static final String MapTokenFailedAtFirst = "VLA_1st_Unvalid_Token_Popup";
    public static final String MapTokenFailedAtSecond = "VLA_2nd_Unvalid_Token_Popup";
    /**
     * Its value belongs with the two token popup values above.
     */
    public static final String MapTokenFailedTryAgain = "VLA_Click_Try_Again_Popup";


    /**
     * The VLA_MSM_PlanRoute_ block is mirrored by VLA_OSM_PlanRoute_ and VLA_TM_PlanRoute_ blocks
     * below, but not one for one: MSM starts with Mode_Popup where OSM and TM start with
     * Move_Popup, OSM alone has Swap_Starting_Point_And_End_Point and the start coordinate keys,
     * and TM has no speed mode, pause or route favour keys but adds a Click_URL key.
     */
    public static final String VLA_MSM_PlanRoute_Mode_Popup = "VLA_MSM_PlanRoute_Mode_Popup";
    public static final String VLA_MSM_PlanRoute_Speed_Mode_Popup = "VLA_MSM_PlanRoute_Speed_Mode_Popup";
    public static final String VLA_MSM_PlanRoute_Speed_Mode_Popup_Choose_A_Speed_Mode = "VLA_MSM_PlanRoute_Speed_Mode_Popup_Choose_A_Speed_Mode";
    public static final String VLA_MSM_PlanRoute_Popup = "VLA_MSM_PlanRoute_Popup";
    public static final String VLA_MSM_PlanRoute_Popup_Click_Pause = "VLA_MSM_PlanRoute_Popup_Click_Pause";
    public static final String VLA_MSM_PlanRoute_Popup_Click_Move = "VLA_MSM_PlanRoute_Popup_Click_Move";
    public static final String VLA_MSM_PlanRoute_Popup_Click_Delete = "VLA_MSM_PlanRoute_Popup_Click_Delete";
    public static final String VLA_MSM_PlanRoute_Choose_A_Speed_Mode = "VLA_MSM_PlanRoute_Choose_A_Speed_Mode";
    public static final String VLA_MSM_PlanRoute_Location_Modified_Successfully_Popup = "VLA_MSM_PlanRoute_Location_Modified_Successfully_Popup";
    public static final String VLA_MSM_PlanRoute_Location_Modified_Successfully_Popup_Click_OK = "VLA_MSM_PlanRoute_Location_Modified_Successfully_Popup_Click_OK";
    public static final String VLA_MSM_PlanRoute_Long_Press_A_End_Point = "VLA_MSM_PlanRoute_Long_Press_A_End_Point";
    public static final String VLA_MSM_PlanRoute_Click_Back = "VLA_MSM_PlanRoute_Click_Back";
    public static final String VLA_MSM_PlanRoute_Click_Choose_Destination_Into_Search_Page = "VLA_MSM_PlanRoute_Click_Choose_Destination_Into_Search_Page";
    //收藏坐标
    public static final String VLA_MSM_PlanRoute_Click_Ending_Coord_Favor = "VLA_MSM_PlanRoute_Click_Ending_Coord_Favor";
    public static final String VLA_MSM_PlanRoute_Cancel_Ending_Coord_Favor = "VLA_MSM_PlanRoute_Cancel_Ending_Coord_Favor";
    //收藏路线
    public static final String VLA_MSM_PlanRoute_Click_Route_Favor = "VLA_MSM_PlanRoute_Click_Route_Favor";
    public static final String VLA_MSM_PlanRoute_Cancel_Route_Favor = "VLA_MSM_PlanRoute_Cancel_Route_Favor";
    //收藏夹编辑
    public static final String VLA_Favorite_Search_Click_Edit = "VLA_Favorite_Search_Click_Edit";
    //弹窗瞬移
    public static final String VLA_MSM_PlanRoute_Popup_Move_Result = "VLA_MSM_PlanRoute_Popup_Move_Result";

    public static final String VLA_OSM_PlanRoute_Move_Popup = "VLA_OSM_PlanRoute_Move_Popup";
    public static final String VLA_OSM_PlanRoute_Speed_Mode_Popup = "VLA_OSM_PlanRoute_Speed_Mode_Popup";
    public static final String VLA_OSM_PlanRoute_Speed_Mode_Popup_Choose_A_Speed_Mode = "VLA_OSM_PlanRoute_Speed_Mode_Popup_Choose_A_Speed_Mode";
    public static final String VLA_OSM_PlanRoute_Popup = "VLA_OSM_PlanRoute_Popup";
    public static final String VLA_OSM_PlanRoute_Popup_Click_Pause = "VLA_OSM_PlanRoute_Popup_Click_Pause";
    public static final String VLA_OSM_PlanRoute_Popup_Click_Move = "VLA_OSM_PlanRoute_Popup_Click_Move";
    public static final String VLA_OSM_PlanRoute_Popup_Click_Delete = "VLA_OSM_PlanRoute_Popup_Click_Delete";
    public static final String VLA_OSM_PlanRoute_Choose_A_Speed_Mode = "VLA_OSM_PlanRoute_Choose_A_Speed_Mode";
    public static final String VLA_OSM_PlanRoute_Location_Modified_Successfully_Popup = "VLA_OSM_PlanRoute_Location_Modified_Successfully_Popup";
    public static final String VLA_OSM_PlanRoute_Location_Modified_Successfully_Popup_Click_OK = "VLA_OSM_PlanRoute_Location_Modified_Successfully_Popup_Click_OK";
    public static final String VLA_OSM_PlanRoute_Long_Press_A_End_Point = "VLA_OSM_PlanRoute_Long_Press_A_End_Point";
    public static final String VLA_OSM_PlanRoute_Swap_Starting_Point_And_End_Point = "VLA_OSM_PlanRoute_Swap_Starting_Point_And_End_Point";
    public static final String VLA_OSM_PlanRoute_Click_Back = "VLA_OSM_PlanRoute_Click_Back";
    //收藏起始坐标
    public static final String VLA_OSM_PlanRoute_Click_My_Location_Into_Search_Page = "VLA_OSM_PlanRoute_Click_My_Location_Into_Search_Page";
    public static final String VLA_OSM_PlanRoute_Click_Start_Coord_Favor = "VLA_OSM_PlanRoute_Click_Start_Coord_Favor";
    public static final String VLA_OSM_PlanRoute_Cancel_Start_Coord_Favor = "VLA_OSM_PlanRoute_Cancel_Start_Coord_Favor";

    public static final String VLA_OSM_PlanRoute_Click_Choose_Destination_Into_Search_Page = "VLA_OSM_PlanRoute_Click_Choose_Destination_Into_Search_Page";
    //收藏终点坐标
    public static final String VLA_OSM_PlanRoute_Click_Ending_Coord_Favor = "VLA_OSM_PlanRoute_Click_Ending_Coord_Favor";
    public static final String VLA_OSM_PlanRoute_Cancel_Ending_Coord_Favor = "VLA_OSM_PlanRoute_Cancel_Ending_Coord_Favor";
    //收藏路线
    public static final String VLA_OSM_PlanRoute_Click_Route_Favor = "VLA_OSM_PlanRoute_Click_Route_Favor";
    public static final String VLA_OSM_PlanRoute_Cancel_Route_Favor = "VLA_OSM_PlanRoute_Cancel_Route_Favor";

    //弹窗瞬移
    public static final String VLA_OSM_PlanRoute_Popup_Move_Result = "VLA_OSM_PlanRoute_Popup_Move_Result";

    /**
     * The TM block reuses the Move_Popup and Popup_Move_Result pattern of OSM, and its only favour
     * keys are the ending coordinate pair.
     */
    public static final String VLA_TM_PlanRoute_Move_Popup = "VLA_TM_PlanRoute_Move_Popup";
    public static final String VLA_TM_PlanRoute_Popup = "VLA_TM_PlanRoute_Popup";
    public static final String VLA_TM_PlanRoute_Popup_Click_Move = "VLA_TM_PlanRoute_Popup_Click_Move";
    public static final String VLA_TM_PlanRoute_Popup_Click_Delete = "VLA_TM_PlanRoute_Popup_Click_Delete";
    public static final String VLA_TM_PlanRoute_Location_Modified_Successfully_Popup = "VLA_TM_PlanRoute_Location_Modified_Successfully_Popup";
    public static final String VLA_TM_PlanRoute_Location_Modified_Successfully_Popup_Click_OK = "VLA_TM_PlanRoute_Location_Modified_Successfully_Popup_Click_OK";
    public static final String VLA_TM_PlanRoute_Long_Press_A_End_Point = "VLA_TM_PlanRoute_Long_Press_A_End_Point";
    public static final String VLA_TM_PlanRoute_Click_Back = "VLA_TM_PlanRoute_Click_Back";

    //收藏坐标
    public static final String VLA_TM_PlanRoute_Click_Ending_Coord_Favor = "VLA_TM_PlanRoute_Click_Ending_Coord_Favor";
    public static final String VLA_TM_PlanRoute_Cancel_Ending_Coord_Favor = "VLA_TM_PlanRoute_Cancel_Ending_Coord_Favor";

    public static final String VLA_TM_PlanRoute_Popup_Move_Result = "VLA_TM_PlanRoute_Popup_Move_Result";
    /**
     * This Click_URL value has no MSM or OSM counterpart; the nearest key elsewhere is
     * VLM_MoveSuccessPopup_ClickURL, whose value keeps the VLM_ prefix.
     */
    public static final String VLA_TM_PlanRoute_Location_Modified_Successfully_Popup_Click_URL = "VLA_TM_PlanRoute_Location_Modified_Successfully_Popup_Click_URL";

    /**
     * The Introduction, Allow_To_Access and Turn_On_Developer_Options groups each give a screen
     * value first and then click values formed by appending _Click_ and the button text to that
     * same stem.
     */
    public static final String VLA_Introduction_Page_Of_Function = "VLA_Introduction_Page_Of_Function";
    public static final String VLA_Introduction_Page_Of_Function_Click_Start_Free_Trial = "VLA_Introduction_Page_Of_Function_Click_Start_Free_Trial";

    public static final String VLA_Allow_To_Access_Device_Location = "VLA_Allow_To_Access_Device_Location";
    public static final String VLA_Allow_To_Access_Device_Location_Click_While_Using_The_App = "VLA_Allow_To_Access_Device_Location_Click_While_Using_The_App";

    public static final String VLA_Turn_On_Developer_Options_First = "VLA_Turn_On_Developer_Options_First";
    public static final String VLA_Turn_On_Developer_Options_First_Click_How = "VLA_Turn_On_Developer_Options_First_Click_How";
    public static final String VLA_Turn_On_Developer_Options_First_Click_Cancel = "VLA_Turn_On_Developer_Options_First_Click_Cancel";

    public static final String VLA_Free_Trial_Temaining_Time = "VLA_Free_Trial_Temaining_Time";
    // userCenter
    public static final String VLA_User_Center_Click_Sign_Up = "VLA_User_Center_Click_Sign_Up";
    public static final String VLA_User_Center_Click_Log_In = "VLA_User_Center_Click_Log_In";
    public static final String VLA_User_Center_Click_Upgrade = "VLA_User_Center_Click_Upgrade";
    public static final String VLA_User_Center_Click_Contact_Us = "VLA_User_Center_Click_Contact_Us";

    // 购买页
    public static final String VLA_Payment_Successful_Click_Create_Account = "VLA_Payment_Successful_Click_Create_Account";
    public static final String VLA_Payment_Successful_Click_Cancel = "VLA_Payment_Successful_Click_Cancel";

    // 主页面
    public static final String VLA_Map_Interface_Click_Upgrade = "VLA_Map_Interface_Click_Upgrade";
    /**
     * The four ClickTab values end in the same MSM, OSM and TM tags used by the PlanRoute blocks,
     * plus Favorite.
     */
    public static final String VLA_ClickTab_MSM = "VLA_ClickTab_MSM";
    public static final String VLA_ClickTab_OSM = "VLA_ClickTab_OSM";
    public static final String VLA_ClickTab_TM = "VLA_ClickTab_TM";
    public static final String VLA_ClickTab_Favorite = "VLA_ClickTab_Favorite";
    // 登录页
    public static final String VLA_Log_In_Page_Click_Sign_Up_Here = "VLA_Log_In_Page_Click_Sign_Up_Here";

    // 注册页
    public static final String VLA_Sign_Up_Page_Click_Back = "VLA_Sign_Up_Page_Click_Back";

    // 收藏页
    //收藏夹点击tab
    public static final String VLA_Click_Coordinate_Records_Tab = "VLA_Click_Coordinate_Records_Tab";//点击坐标记录tab
    public static final String VLA_Click_Route_Collection_Tab = "VLA_Click_Route_Collection_Tab";//点击路线收藏tab
    public static final String VLA_Click_Coord_Favor = "VLA_Click_Coord_Favor";//点击坐标收藏 // 两个收藏按钮
    public static final String VLA_Click_Route_Favor = "VLA_Click_Route_Favor";//点击路线收藏
    public static final String VLA_Coordinate_Record_Cancel_Favor = "VLA_Coordinate_Record_Cancel_Favor";//坐标记录点击取消收藏
    public static final String VLA_Route_Collection_Cancel_Favor = "VLA_Route_Collection_Cancel_Favor";//路线收藏点击取消收藏
    public static final String VLA_Coordinate_Record_Click_Move = "VLA_Coordinate_Record_Click_Move";//坐标记录点击移动
    public static final String VLA_Route_Collection_Click_Move = "VLA_Route_Collection_Click_Move";//路线收藏点击移动




}
