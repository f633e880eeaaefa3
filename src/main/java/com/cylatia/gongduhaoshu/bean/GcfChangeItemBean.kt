/*
 * Holds one list entry: title, an Int symbol, income_num and show_date, none nullable.
 */
package com.cylatia.gongduhaoshu.bean

data class GcfChangeItemBean(
    var title: String,
    var symbol: Int,
    var income_num: String,
    var show_date: String
)
