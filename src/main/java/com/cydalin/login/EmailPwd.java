/*
 * Holds an email and password pair that cannot be changed after construction, because both fields
 * are final.
 */
package com.cydalin.login;

public class EmailPwd {
    private final String email;
    private final String password;

    private EmailPwd(String email) {
        this(email, "PASSWORD_PLACEHOLDER");
    }

    private EmailPwd(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * The only public way to create an instance, because the constructors are private, so callers
     * cannot supply their own values.
     */
    public static EmailPwd newInstance() {
        return new EmailPwd("", "");
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
