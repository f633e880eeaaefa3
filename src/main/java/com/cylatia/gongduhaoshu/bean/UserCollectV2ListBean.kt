/*
 * Wraps the collected items in a nullable list, so null differs from empty.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class UserCollectV2ListBean(
    var list: List<UserCollectV2ItemBean>? = null
) : Serializable {
}
