/*
 * Sections under all plus optional tag info; defaults are an empty list and null.
 */
package com.cylatia.gongduhaoshu.bean

data class TabDataListBean(
    var all: ArrayList<TabDataSectionBean> = ArrayList(),
    var tag_info: TabDataTagInfoBean?=null,
)
