/*
 * Formats a TaskListSubItemBean as its sort and status joined by a colon, shared through the
 * single instance.
 */
package app.ui.listener

import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean

class TaskItemSortStatusFormatter private constructor() : (TaskListSubItemBean) -> String {
    override fun invoke(p1: TaskListSubItemBean): String {
        return "${p1.sort}:${p1.status}"
    }

    companion object {
        val instance = TaskItemSortStatusFormatter()
    }
}
