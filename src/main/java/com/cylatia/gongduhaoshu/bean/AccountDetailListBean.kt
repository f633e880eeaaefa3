/*
 * Wraps a list of account detail entries together with an integer type.
 */
package com.cylatia.gongduhaoshu.bean

data class AccountDetailListBean(
    var list: ArrayList<AccountDetailItemBean>,
    var type:Int,
)
