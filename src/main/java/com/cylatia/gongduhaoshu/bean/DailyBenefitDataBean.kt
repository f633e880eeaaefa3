/*
 * Groups a title, a mutable list of TaskListItemBean entries and an optional PopWindowBean.
 */
package com.cylatia.gongduhaoshu.bean

data class DailyBenefitDataBean(
    var module_title: String,
    var task_list: ArrayList<TaskListItemBean>,
    var pop_window: PopWindowBean?
)
