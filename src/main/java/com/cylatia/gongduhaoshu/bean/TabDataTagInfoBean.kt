/*
 * Three nullable fields, a tag id and two titles, all null by default.
 */
package com.cylatia.gongduhaoshu.bean

data class TabDataTagInfoBean(
    var tag_id: Int? = null,
    var title: String? = null,
    var title_p: String? = null,
)
