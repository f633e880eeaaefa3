/*
 * Groups poster entries, poster strings, optional user info, a share URL and an invite code;
 * defaults are empty lists, empty strings and a null user.
 */
package com.cylatia.gongduhaoshu.bean

data class InvitePosterBean(
        var poster_list: List<InvitePosterItemBean> = ArrayList(),
        var posters: List<String> = ArrayList(),
        var user_info: InviteUserInfoBean? = null,
        var share_url: String = "",
        var invite_code: String = ""
)
