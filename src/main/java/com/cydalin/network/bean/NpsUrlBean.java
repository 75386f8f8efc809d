/*
 * Wraps the single url string returned for the NPS page.
 */
package com.cydalin.network.bean;

public class NpsUrlBean {
    public String url;
}
