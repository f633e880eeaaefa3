/*
 * Optional title and a list of CollectItemBean entries, empty by default.
 */
package com.cylatia.gongduhaoshu.bean

data class TabDataSectionBean(
    var title: String? = null,
    var list: ArrayList<CollectItemBean> = ArrayList()
)
