/*
 * Describes one row nested in a task entry, with a day string, title, integer status and a sort
 * value kept as a string.
 */
package com.cylatia.gongduhaoshu.bean

/**
 * turns, one_turns_award and one_turns_second default to 0 when the caller omits them.
 */
data class TaskListSubItemBean(var day: String,
                               var title: String,
                               var status: Int,
                               var sort: String,
                               var turns: Int = 0,
                               var one_turns_award: Int = 0,
                               var one_turns_second: Int = 0,)
