package com.cylatia.gongduhaoshu.bean

/*******
 * @description ：支付金额对应的数据
 *
 ********/

data class PayMoneyBean(
    var money: String,       //后台需要的金额
    var show_money: String,  //要显示的金额
    var remark: String,
    var isSelect: Boolean      //是否选中
)
