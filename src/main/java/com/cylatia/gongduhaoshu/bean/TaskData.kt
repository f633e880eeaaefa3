/*
 * Holds task details; max_gold_num and result default to null when omitted.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskData(
    var task_id : String?,
    var red_pkg_money : Int,
    var ad_is_lock : Boolean,
    var btn_text : String?,
    var max_gold_num : String?=null,
    var result : Boolean?=null
) {
}
