/*
 * Holds four strings and an Int decimal; each GcfBean keeps two of these.
 */
package com.cylatia.gongduhaoshu.bean

data class GcfConfigBean(
    var account_money: String,
    var default_ratio: String,
    var level_ratio: String,
    var natural_ratio: String,
    var decimal: Int
)
