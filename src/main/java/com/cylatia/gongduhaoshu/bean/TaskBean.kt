/*
 * Holds a task's id and type, with TaskData left nullable.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskBean(
    var taskId :String,
    var taskType : Int,
    var taskData : TaskData?
) {

}
