/*
 * Wraps the user profile with a Boolean public_key_changed flag; being boxed, the flag can be null
 * when not set.
 */
package com.cydalin.network.bean;

public class UserInfoResponseBean {
    public UserInfoBean user_info;
    public Boolean public_key_changed;

    @Override
    public String toString() {
        return "UserInfoResponseBean{" +
                "user_info=" + user_info +
                ", public_key_changed=" + public_key_changed +
                '}';
    }
}
