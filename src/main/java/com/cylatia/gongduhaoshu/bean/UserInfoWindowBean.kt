/*
 * Describes a window by type, title and scheme, all optional.
 */
package com.cylatia.gongduhaoshu.bean

data class UserInfoWindowBean(
    var type: String? = null,
    var title: String? = null,
    var scheme: String? = null
) {
}
