/*
 * Holds one task entry as shown in a task list: its id and titles, award text and type, button
 * text, numeric action and status codes, and a lock time in seconds. It also nests its
 * TaskListSubItemBean rows and optional extra info and action log.
 */
package com.cylatia.gongduhaoshu.bean

/**
 * Every field is a mutable var; current_num, ext_info and action_log may be null, and when not
 * passed isShowGuide starts false and action_log starts null.
 */
data class TaskListItemBean(var task_id: String,
                            var task_title: String,
                            var award_text: String,
                            var sub_title: String,
                            var task_action: Int,
                            var user_status: Int,
                            var btn_text: String,
                            var award_type: Int,
                            var lock_second: Int,
                            var current_num: Int?,
                            var item: ArrayList<TaskListSubItemBean>,
                            var ext_info: TaskExtInfoBean?,
                            var isShowGuide: Boolean = false,
                            var action_log:ActionLogBean? = null
)
