/*
 * Holds a province name with pinyin and initial letter fields.
 */
package com.cylatia.gongduhaoshu.bean

/**
 * Only name is immutable; pinyin starts empty and initial starts as "#" until set.
 */
data class Province(
    val name: String,
    var pinyin: String = "",
    var initial: String = "#"
)
