/*
 * Pairs a message text with an is_pop flag in a mutable data class.
 */
package com.cylatia.gongduhaoshu.bean

data class PopWindowBean(
    var message: String,
    var is_pop: Boolean
)
