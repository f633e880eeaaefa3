/*
 * Handles results for the discovery screen, and the mode picks which one: a book-list item click,
 * the book-list loading flag, a page of book lists, recommended-video data, or the recommend
 * loading flag. Each branch reads and writes state on the shared DiscoveryFragment, such as its
 * adapter, paging counters, refresh indicators and current tab, and every call returns Unit.
 */
package app.ui.listener

import app.analytics.PageClickTracker
import android.os.SystemClock
import app.welnelor.BookListLauncher
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.IndexBookListBean
import com.cylatia.gongduhaoshu.bean.IndexBookListItemBean
import app.binding.HomeTabFragmentBinding
import com.cylatia.gongduhaoshu.view.SuperShortVideoView
import util.DebugLog

class BookListCallback(
    private val fragment: DiscoveryFragment,
    private val mode: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(data: Any?): Any? {
        when (mode) {
            0 -> {
                val receiver = fragment
                val it = data as IndexBookListItemBean
                val activity = receiver.getActivity()
                // The click is reported and the book list opened only while the fragment is
                // attached to an activity; otherwise the click is dropped.
                if (activity != null) {
                    PageClickTracker.reportPageClick("discoveryPage", "book_list_tab_item", "book_list", it.book_list_id.toString(), 16)
                    BookListLauncher.start(it.book_list_id, activity)
                }
            }
            1 -> {
                val it = data as Boolean?
                if (it == true) {
                    if (fragment.currentTab === ListKind.BOOK_LIST && fragment.pendingRefresh) {
                        fragment.showLoading()
                    }
                } else {
                    if (fragment.currentTab === ListKind.BOOK_LIST) {
                        fragment.loadingDialog?.dismiss()
                    }
                    fragment.pendingRefresh = false
                    (fragment.binding as HomeTabFragmentBinding?)?.bookListRefresh?.isRefreshing = false
                }
            }
            2 -> {
                val it = data as IndexBookListBean
                val book_list = it.book_list ?: emptyList()
                val page = fragment.lastRequestPage
                val refresh = fragment.adapter
                // Page 1 or lower replaces the list: 10 items give bookListFirstPage 2 and hasMore
                // true, while 0 items empty the list and give 1 and false. Later pages append:
                // with 20 items shown and page 3 returning 5, rows 20 to 24 are inserted and
                // bookListFirstPage becomes 4.
                if (page <= 1) {
                    refresh.items.clear()
                    refresh.items.addAll(book_list)
                    refresh.notifyDataSetChanged()
                    fragment.bookListFirstPage = if (book_list.isEmpty()) 1 else 2
                    fragment.hasMore = book_list.isNotEmpty()
                } else {
                    if (book_list.isNotEmpty()) {
                        val start = refresh.items.size
                        refresh.items.addAll(book_list)
                        refresh.notifyItemRangeInserted(start, book_list.size)
                        fragment.bookListFirstPage = fragment.lastRequestPage + 1
                    } else {
                        fragment.hasMore = false
                    }
                }
            }
            3 -> {
                val receiver = fragment
                val it = data as BookInfoBean?
                DebugLog.i("superVideoView:${(receiver.binding as HomeTabFragmentBinding?)?.superVideoView}")

                // Autoplay is allowed only while the recommend tab is selected.
                val allowAutoPlay = receiver.currentTab === ListKind.RECOMMEND
                // The same fields are logged before and after the video data is set, so
                // isPlayingBefore and isPlayingAfter show whether setting the data started or
                // stopped playback.
                DiscoveryFragment.postLogAsync(
                    "A",
                    "recommendInfoData.observe",
                    mapOf(
                        "isFresh" to receiver.isRefresh,
                        "currentTopTab" to receiver.currentTab.name,
                        "allowAutoPlay" to allowAutoPlay,
                        "isHidden" to receiver.isHidden,
                        "isPlayingBefore" to
                            ((receiver.binding as HomeTabFragmentBinding?)?.superVideoView?.isPlaying() ?: false)
                    )
                )

                (receiver.binding as HomeTabFragmentBinding?)?.superVideoView?.let { view ->
                    SuperShortVideoView.`setVideoData$default`(view, it!!, 0, receiver.isRefresh, allowAutoPlay, 2)
                }

                DiscoveryFragment.postLogAsync(
                    "A",
                    "recommendInfoData.afterSetVideoData",
                    mapOf(
                        "isFresh" to receiver.isRefresh,
                        "currentTopTab" to receiver.currentTab.name,
                        "allowAutoPlay" to allowAutoPlay,
                        "isHidden" to receiver.isHidden,
                        "isPlayingAfter" to
                            ((receiver.binding as HomeTabFragmentBinding?)?.superVideoView?.isPlaying() ?: false)
                    )
                )

                // Hide the pull-to-refresh indicator only for a fresh load
                if (receiver.isRefresh == 1) {
                    (receiver.binding as HomeTabFragmentBinding?)?.refreshLayout?.isRefreshing = false
                }

                // If data returned, advance the page
                if (it!!.video_list.isNotEmpty()) {
                    // startPage is derived from currentPage rather than incremented. For example,
                    // currentPage 2 gives startPage 3, and an empty video list leaves startPage
                    // unchanged.
                    receiver.startPage = receiver.currentPage + 1
                }

                // lastLoadMs records the uptime only for a fresh load of the first page.
                if (receiver.currentPage == 1 && receiver.isRefresh == 1) {
                    receiver.lastLoadMs = SystemClock.uptimeMillis()
                }
            }
            else -> {
                val loading = data as Boolean?
                fragment.isRecommendLoading = loading!!
                // Every finished recommend load, fresh or not, stops the pull-to-refresh spinner.
                if (!loading) {
                    (fragment.binding as HomeTabFragmentBinding?)?.refreshLayout?.isRefreshing = false
                }
            }
        }
        return Unit
    }
}
