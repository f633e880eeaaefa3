/*
 * Holds one poster's id and URL, defaulting to 0 and an empty string.
 */
package com.cylatia.gongduhaoshu.bean

data class InvitePosterItemBean(
    var poster_id:Int = 0,
    var poster_url: String = ""
)
