/*
 * Serializable speaker record whose defaults allow building it with no arguments.
 */
package com.cylatia.gongduhaoshu.bean

data class SpeakerInfo(
    var user_id: Long = 0,
    var name: String = "",
    var avatar: String = "",
    var is_follow: Boolean = false,
) : java.io.Serializable
