/*
 * Describes one entry: day and title strings, an integer status, and two boolean flags.
 */
package com.cylatia.gongduhaoshu.bean

data class CheckinListItemBean(
    var day: String,
    var title: String,
    var status: Int,
    var is_today: Boolean,
    var re_checkin: Boolean
)
