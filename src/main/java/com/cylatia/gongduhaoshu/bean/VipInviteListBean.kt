/*
 * A page of invite entries together with its page number.
 */
package com.cylatia.gongduhaoshu.bean

data class VipInviteListBean(
    var invite_list:ArrayList<VipInviteItemBean>,
    var page:Int
)
