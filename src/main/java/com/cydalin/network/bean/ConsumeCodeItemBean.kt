/*
 * Mutable data holder of eight integer fields, used as the nested plan_info item.
 */
package com.cydalin.network.bean

data class ConsumeCodeItemBean(
    var auth_item_id: Int,
    var expire_time: Int,
    var group_id: Int,
    var m_pid: Int,
    var plan_id: Int,
    var product_id: Int,
    var sale_type: Int,
    var status: Int
)
