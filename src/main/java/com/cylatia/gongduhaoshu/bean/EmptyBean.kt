/*
 * Carries one string that defaults to empty, so it can be built with no arguments.
 */
package com.cylatia.gongduhaoshu.bean

data class EmptyBean(
    var placeholder: String = ""
)
