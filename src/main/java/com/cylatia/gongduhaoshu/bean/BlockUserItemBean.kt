/*
 * One blocked-user entry with ids, nickname, avatar, block time and block flag, all required.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep

@Keep
data class BlockUserItemBean(var block_id: Int, var block_user_id: String, var block_user_nickname: String, var block_user_avatar: String, var block_time: String,var is_block:Boolean)
