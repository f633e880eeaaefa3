package com.cylatia.gongduhaoshu.bean

/**
 * symbol holds the sign for income_num. Amounts and dates stay strings.
 */
data class AccountDetailItemBean(
    var title: String,//标题
    var symbol: String,//+  -
    var income_num: String,//金额
    var show_date: String,//时间
    var remark: String,//描述
    var remark_ask: String,//问题
    var source: Int,//类型
    )
