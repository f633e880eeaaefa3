/*
 * Couples a string task id with an integer task action code.
 */
package com.cylatia.gongduhaoshu.bean

data class GuideTaskBean (
    var task_id:String,
    var task_action:Int
)
