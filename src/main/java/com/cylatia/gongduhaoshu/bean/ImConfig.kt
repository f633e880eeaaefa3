/*
 * Serializable holder of four non-null strings defaulting to empty and a nullable chat_group_id
 * defaulting to null.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class ImConfig (
    var app_id:String  = "",
    var user_sig:String = "",
    var sdk_app_id:String = "",
    var user_sig_id:String = "",
    var chat_group_id:String? = null
): Serializable
