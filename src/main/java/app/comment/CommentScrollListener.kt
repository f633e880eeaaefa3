/*
 * Triggers loading of the next comment page when scrolling nears the end of the list.
 */
package app.comment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity
import app.core.AppLog

class CommentScrollListener(val activity: CommentListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        activity.apply {
            // For example, with 8 rows visible starting at position 40 and 50 items in total,
            // loading starts once LOAD_MORE_THRESHOLD is at least 2. It never starts while a load
            // is running or after the last page.
            if (!noMoreData && !isLoading && visibleItemCount + firstVisibleItemPosition + LOAD_MORE_THRESHOLD >= totalItemCount) {
                // The flag is set before loading starts, so further scroll events don't start
                // duplicate requests.
                isLoading = true
                initData()
            }
        }
        AppLog.logError("lastVisibleItemPosition:$lastVisibleItemPosition===$totalItemCount")
    }
}
