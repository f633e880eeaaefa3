/*
 * Groups a module title with a list of TaskListItemBean tasks and one separate task_info item.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

data class ReadBookBenefitDataBean(
    var module_title: String,
    var task_list: ArrayList<TaskListItemBean>,
    var task_info: TaskListItemBean
)
