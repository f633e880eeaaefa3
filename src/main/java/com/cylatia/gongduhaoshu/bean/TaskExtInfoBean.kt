/*
 * Plain holder of task extra info; all six fields are required and non-null.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskExtInfoBean(
    var today_finish: Boolean,
    var watch_second: Int,
    var business_type: String,
    var business_id: String,
    var collection_id: String,
    var chapter_id: String
) {

}
