/*
 * Watches scrolling of the comment list in a CommentDialog and asks the dialog to load more
 * comments for the video's chapter once the visible window comes within one page of the end. It
 * reads and writes the dialog's loading, hasMore and pageSize state.
 */
package app.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppLog
import com.cylatia.gongduhaoshu.bean.VideoBean

class ChapterListScrollListener(
    private val dialog: CommentDialog,
    private val video: VideoBean
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast fails if the list uses a layout manager other than LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // Load the next page once the end of the list comes near
        if (!dialog.loading && !dialog.hasMore &&
            (visibleItemCount + firstVisibleItemPosition + dialog.pageSize) >= totalItemCount) {
            // Setting hasMore before loadComments means later scroll events skip this branch while
            // the flag stays true. For example, 5 visible items, the first at position 10 and a
            // pageSize of 10 give 25 ≥ 25 for a 25-item list, so the load runs.
            dialog.hasMore = true
            val chapterId = video.chapter_id
            dialog.loadComments(chapterId)
        }

        // lastVisibleItemPosition is used only in this log line.
        AppLog.logError("lastVisibleItemPosition:$lastVisibleItemPosition===$totalItemCount")
    }
}
