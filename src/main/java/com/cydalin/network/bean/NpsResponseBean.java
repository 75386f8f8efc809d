/*
 * Plain fields read from a response to an NPS action.
 */
package com.cydalin.network.bean;

public class NpsResponseBean {
    public String action;
    public String result;
    public String msg;
    public int status;
    public String session_id;
}
