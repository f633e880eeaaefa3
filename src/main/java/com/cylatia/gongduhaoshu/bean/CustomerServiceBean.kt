/*
 * Holds three non-null, reassignable strings, name, link and from, compared by value.
 */
package com.cylatia.gongduhaoshu.bean

data class CustomerServiceBean(
    var name: String,
    var link: String,
    var from: String
)
