/*
 * Handles the results of a TagBookListFragment's paged book request and the books it opens, with
 * mode picking the case: 0 takes a TabDataListBean page, 1 an error string, any other value a
 * CollectItemBean. Cases 0 and 1 clear the page's isRequesting flag; case 0 also refills the
 * adapter, toggles the empty view and advances paging.
 */
package app.ui.listener

import app.analytics.ActionLogger
import app.ui.AppUtils
import app.binding.StackTabPageBinding
import app.player2.startDefaultCollect
import android.view.View
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.bean.TabDataListBean

class ResultHandler(
    private val page: TagBookListFragment,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            // a page of tab data arrived
            0 -> {
                val result = value as TabDataListBean
                page.isRequesting = false
                // Counts books across all sections of this response alone; the paging choice below
                // uses this count, not the adapter total.
                var size = 0
                result.all.forEach {
                    size += it.list.size
                }
                // The first page replaces the adapter's sections; later pages append to them.
                if (page.page == 1) {
                    val adapter = page.adapter
                    if (adapter != null) {
                        adapter.sections.clear()
                        adapter.addSections(result.all)
                        adapter.rebuildRows()
                        adapter.notifyDataSetChanged()
                    }
                    // Empty when there is no adapter or its sections hold no books in total; the
                    // elvis binds before <=, so a missing sum counts as 0.
                    val isEmpty = page.adapter?.sections?.sumOf { (it as app.adapter2.SectionState).books.size } ?: 0 <= 0
                    val binding = page.binding as StackTabPageBinding?
                    if (isEmpty) {
                        binding?.bookStackPageMTabItems?.visibility = View.GONE
                        binding?.emptyView?.visibility = View.VISIBLE
                    } else {
                        binding?.bookStackPageMTabItems?.visibility = View.VISIBLE
                        binding?.emptyView?.visibility = View.GONE
                    }
                } else {
                    page.adapter?.addSections(result.all)
                    page.adapter?.rebuildRows()
                    page.adapter?.notifyDataSetChanged()
                }
                // A full page means more may follow: with pageSize 20, a response of 20 books
                // moves on to the next page, while 12 marks this as the last page.
                if (size >= page.pageSize) {
                    page.page += 1
                } else {
                    page.isLastPage = true
                }
            }

            // the request failed
            1 -> {
                val errorMessage = value as String
                page.isRequesting = false
                AppUtils.showToast(errorMessage)
            }

            // a book was picked
            else -> {
                val collect = value as CollectItemBean
                val ctx = page.context
                // Without a context the pick is dropped and nothing is logged.
                if (ctx != null) {
                    ActionLogger.reportPageAction("bookStackPage",collect.action_log,System.currentTimeMillis())
                    VideoPlayerActivity.startDefaultCollect(ctx, collect)
                }
            }
        }
    }
}
