/*
 * Holds one comment entry; all properties default to empty or zero, and it implements
 * Serializable.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class CommentItem(
    var action: String = "",
    var type: String = "",
    var userID: Long = 0,
    var role: String = "",  //用户角色
    var nick: String = "",
    var avatar: String = "",
    var quote: String = "",
    var msgId: String = "",
    var text: String = ""
): Serializable
