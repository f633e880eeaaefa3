/*
 * Bundles gold, money and freeze amounts as strings with a string list and TimeExpertTaskItemBean
 * tasks.
 */
package com.cylatia.gongduhaoshu.bean

data class IncomeData(
    var gold_num:String,
    var money_num:String,
    var tx_user_list:ArrayList<String>,
    var task_list:ArrayList<TimeExpertTaskItemBean>,
    var freeze_num:String,
    var freeze_text:String
) {
}
