/*
 * Wraps a single login_url string value.
 */
package com.cydalin.network.bean

data class StringBean(
    val login_url: String
) {

    /**
     * For login_url "x", returns {"login_url":"x"}.
     */
    override fun toString(): String {
        return "{" +
                "\"login_url\":\"" + login_url + '\"' +
                '}';
    }
}
