/*
 * Handles three kinds of book-list events, chosen by the kind fixed at construction. Kind 0 opens
 * a book list for a tapped item. Kind 1 shows or hides the activity's loading indicator. Every
 * other kind fills the adapter with a loaded page. Unit is returned only to satisfy
 * Function1<Any?, Any>.
 */
package app.ui.listeners

import android.view.View
import com.cylatia.gongduhaoshu.activity.booklist.BookListActivity
import app.welnelor.BookListLauncher
import com.cylatia.gongduhaoshu.bean.IndexBookListBean
import com.cylatia.gongduhaoshu.bean.IndexBookListItemBean

class BookListCallback(
    val activity: BookListActivity,
    val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val bookList = value as IndexBookListItemBean
                // An id of zero or less opens nothing.
                if (bookList.book_list_id > 0) {
                    BookListLauncher.start(bookList.book_list_id, activity)
                }
            }
            1 -> {
                // Loading shows only for true; false or null hides it.
                if (value as Boolean? == true) activity.showLoading() else activity.hiddenLoading()
            }
            else -> {
                val page = value as IndexBookListBean
                val list = page.book_list
                val adapter = activity.adapter
                val items = adapter.items
                // Clearing before adding replaces the list, so a reload cannot duplicate rows.
                items.clear()
                items.addAll(list)
                adapter.notifyDataSetChanged()
                activity.mBinding?.tabIndicatorView?.setVisibility(View.VISIBLE)
            }
        }
        return Unit
    }
}
