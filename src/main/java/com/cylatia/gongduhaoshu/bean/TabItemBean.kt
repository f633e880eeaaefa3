package com.cylatia.gongduhaoshu.bean

//底部tab对象bean
data class TabItemBean(
    var tag_id: Int, //底部tab id
    var title: String, //底部tab的文字 试读 我的 书架 等
    var origin_url: String, // string 正常状态的本地文件tag icon的地址 http://
    var select_url: String, // string 选中状态的本地文件tag icon的地址 http://
    var show_type: Int, // int 是否有选中状态 0 有选中态 1 没有选中态 只有origin_url生效
    var jump_type: Int, // int 跳转类型 0 跳转到原生tab 1 跳转到原生二级页面 2 跳转到 原生app下载中心 3 跳转到外置浏览器
    var jump_url: String // string 原生二级页面 为原生约定的字段 http://
)
