/*
 * Pairs begin and end date strings and an integer status with a mutable list of per-day entries.
 */
package com.cylatia.gongduhaoshu.bean

data class CheckinDataBean(
    var begin_date: String,
    var end_date: String,
    var checkin_status: Int,
    var checkin_list: ArrayList<CheckinListItemBean>
)
