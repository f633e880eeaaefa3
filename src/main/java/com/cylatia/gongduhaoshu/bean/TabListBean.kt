package com.cylatia.gongduhaoshu.bean

//底部Tab列表
data class TabListBean(var list: ArrayList<TabItemBean>)
