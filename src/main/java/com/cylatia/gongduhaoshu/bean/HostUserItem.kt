/*
 * Serializable id-and-name pair; every field has a default, so construction needs no arguments.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class HostUserItem (
    var user_id:Long = 0,
    var name:String = ""
): Serializable
