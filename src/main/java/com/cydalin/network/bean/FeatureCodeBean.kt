/*
 * Mutable holder for a feature code with its total and used values.
 */
package com.cydalin.network.bean

data class FeatureCodeBean(
    var id: Int,
    var pid: Long,
    var feature_code: String,
    var total_val: Int,
    var used_val: Int,
    var expire_time: Long,
    var m_ver: String,
    var is_expired: Int
)
