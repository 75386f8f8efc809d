/*
 * User profile model: avatar, expiry, name, ids, user type, email, map token and a nested order
 * record. The no-arg constructor starts string fields as empty strings rather than null. toString
 * includes every field except map_token.
 */
package com.cydalin.network.bean;

public class UserInfoBean {

    /**
     * Order details nested in the profile; orders holds a single object, not a list.
     */
    public static class OrderBean {
        public int period;
        public double revenue;
        public int is_renew;
        public long created_at;

        @Override
        public String toString() {
            return "OrderBean{" +
                    "period=" + period +
                    ", revenue=" + revenue +
                    ", is_renew=" + is_renew +
                    ", created_at=" + created_at +
                    '}';
        }
    }

    public String avatar;
    public long expire;
    public String username;
    public int uid;
    public int user_type;

    public String email;

    public int ws_uid = 0;

    public String map_token;

    public OrderBean orders;

    /**
     * avatar, map_token, username and email start as "", so they read as empty rather than null
     * until assigned.
     */
    public UserInfoBean()
    {
        avatar = "";
        this.map_token = "";
        this.username = "";
        email = "";
        this.ws_uid = 0;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "avatar='" + avatar + '\'' +
                ", expire=" + expire +
                ", username='" + username + '\'' +
                ", uid=" + uid +
                ", user_type=" + user_type +
                ", email='" + email + '\'' +
                ", ws_uid=" + ws_uid +
                ", orders=" + orders +
                '}';
    }
}
