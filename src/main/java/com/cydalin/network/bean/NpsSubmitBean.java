/*
 * Submitted NPS answers, nested under a single user object field.
 */
package com.cydalin.network.bean;

public class NpsSubmitBean {
    public User user;

    public static class User {
        public boolean check;
        public String feedback;
        public String email;
       public int step;
       public int rating;
       public String emotion;
        public String answer;
    }
}
