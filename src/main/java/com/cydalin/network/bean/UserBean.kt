/*
 * Holds twenty mutable user account, profile and token fields and replaces the generated
 * data-class toString with JSON-like text.
 */
package com.cydalin.network.bean

/**
 * All properties are non-null vars, so the generated equals, hashCode and copy use whatever values
 * the fields hold at call time.
 */
data class UserBean(
    var access_token: String,
    var action_token: String,
    var auto_login_token: String,
    var avatar: String,
    var avatar_md5: String,
    var country: String,
    var email: String,
    var expires_in: Int,
    var firstname: String,
    var from_platform: Int,
    var lastname: String,
    var member_code: String,
    var member_id: Int,
    var mobile: String,
    var nickname: String,
    var refresh_token: String,
    var scope: String,
    var token_type: String,
    var uid: Int,
    var used_device: Int
) {

    /**
     * Writes the fields in declaration order; the fifteen String fields are quoted, while the five
     * Int fields (expires_in, from_platform, member_id, uid, used_device) are written bare.
     */
    override fun toString(): String {
        // Values are concatenated as they are, so nickname "Al" and uid 7 appear as "nickname" :
        // "Al" and "uid" : 7.
        return "{" +
                "\"access_token\" : \"" + access_token + '\"' +
                ", \"action_token\" : \"" + action_token + '\"' +
                ", \"auto_login_token\" : \"" + auto_login_token + '\"' +
                ", \"avatar\" : \"" + avatar + '\"' +
                ", \"avatar_md5\" : \"" + avatar_md5 + '\"' +
                ", \"country\" : \"" + country + '\"' +
                ", \"email\" : \"" + email + '\"' +
                ", \"expires_in\" : " + expires_in +
                ", \"firstname\" : \"" + firstname + '\"' +
                ", \"from_platform\" : " + from_platform +
                ", \"lastname\" : \"" + lastname + '\"' +
                ", \"member_code\" : \"" + member_code + '\"' +
                ", \"member_id\" : " + member_id +
                ", \"mobile\" : \"" + mobile + '\"' +
                ", \"nickname\" : \"" + nickname + '\"' +
                ", \"refresh_token\" : \"" + refresh_token + '\"' +
                ", \"scope\" : \"" + scope + '\"' +
                ", \"token_type\" : \"" + token_type + '\"' +
                ", \"uid\" : " + uid +
                ", \"used_device\" : " + used_device +
                '}';
    }
}
