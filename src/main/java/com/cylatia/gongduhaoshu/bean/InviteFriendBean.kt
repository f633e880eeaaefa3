/*
 * Pairs one InviterInfoBean with a mutable ArrayList of InviterInfoBean; neither field has a
 * default, so both must be given.
 */
package com.cylatia.gongduhaoshu.bean

data class InviteFriendBean(var invite_list: ArrayList<InviterInfoBean>,
                            var inviter_info: InviterInfoBean)
