/*
 * Holds one bullet window item; every field defaults to zero or an empty string, so none is null.
 */
package com.cylatia.gongduhaoshu.bean

data class BulletWindowItemBean(
    val message_type: Int = 0,
    val title: String = "",
    val content: String = "",
    val image: String = "",
    val display_num: Int = 0,
    val start_time: Long = 0,
    val end_time: Long = 0,
    val scheme: String = "",
    val button_title: String = "",
    val id: Int = 0,
    val show_local: Int = 0,
    val is_system_task: Int = 0
)
