/*
 * Result record with top-level fields plus a nested ConsumeCodeItemBean in plan_info.
 */
package com.cydalin.network.bean

data class ConsumeCodeResultBean(
    var device_no: String,
    var expire_time: Long,
    var group_id: Int,
    var id: Int,
    var plan_id: Int,
    var remainder_time: Int,
    val plan_info: ConsumeCodeItemBean
)
