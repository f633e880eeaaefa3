/*
 * Wraps a live-room reply: status code, message and optional room data.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class LiveRoomResponse(
    var code: Int = 0,
    var msg: String? = null,
    var data: LiveRoomInfoBean? = null
) : Serializable
