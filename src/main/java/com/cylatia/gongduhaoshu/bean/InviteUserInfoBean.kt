/*
 * Holds the user fields that InvitePosterBean carries as user_info; all five are Strings
 * defaulting to empty, so it can be built with no arguments.
 */
package com.cylatia.gongduhaoshu.bean

data class InviteUserInfoBean(var user_id:String = "",
                              var nickname: String = "",
                              var invite_qrcode: String= "",
                              var invite_code: String = "",
                              var qrcode:String = "")
