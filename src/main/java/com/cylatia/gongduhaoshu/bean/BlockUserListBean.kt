/*
 * Wraps the list of blocked-user entries in a single object.
 */
package com.cylatia.gongduhaoshu.bean

import androidx.annotation.Keep

@Keep
data class BlockUserListBean(var block_user_list: List<BlockUserItemBean>)
