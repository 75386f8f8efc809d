/*
 * Holds six mutable token, expiry and scope values, with data-class equality and copying.
 */
package com.cydalin.network.bean

data class AutoLoginBean(
    var access_token: String,
    var expires_in: Int,
    var refresh_token: String,
    var token_type: String,
    var auto_login_token: String,
    var scope: String
) {



}
