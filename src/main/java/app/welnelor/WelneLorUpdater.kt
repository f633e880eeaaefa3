/*
 * Applies results to a WelneLorActivity. The kind value, fixed at construction, chooses the
 * action: 0 opens a book, 1 shows or hides loading, 2 sets collectRequesting, 3 rebuilds the
 * header and list, and any other value updates collect state. invoke casts its argument to the
 * type that kind expects, so an argument of the wrong type throws.
 */
package app.welnelor

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity
import com.cylatia.gongduhaoshu.bean.BookListInfoBean
import com.cylatia.gongduhaoshu.bean.BookListInfoBookBean
import app.adapter2.BookItem
import app.adapter2.DividerItem
import app.adapter2.SectionItem
import kotlin.jvm.internal.Lambda

// Shared callback of the book list detail screen; kind selects which action runs.
class WelneLorUpdater(val activity: WelneLorActivity, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

  /**
   * A null flag is treated as false in every branch.
   */
  fun applyFlag(flag: Boolean?) {
    when (kind) {
      1 -> {
        if (flag == true) {
          activity.showLoading()
        } else {
          activity.hiddenLoading()
        }
      }
      2 -> {
        activity.collectRequesting = flag == true
      }
      else -> {
        val header = activity.currentHeader
        // With no header loaded, it stays null, yet the collect UI still updates.
        activity.currentHeader = header?.copy(is_collect = flag == true)
        activity.updateCollectUi(flag == true)
      }
    }
  }

  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        activity.openBookPlayer(p1 as BookListInfoBookBean)
      }
      1 -> applyFlag(p1 as Boolean?)
      2 -> applyFlag(p1 as Boolean?)
      3 -> {
        val info = p1 as BookListInfoBean
        // Covers go through fixUrl before storing, both for the header and for each book.
        val header = info.book_list_info?.let { it.copy(cover = activity.fixUrl(it.cover)) }
        activity.currentHeader = header
        val books = info.book_list.map { it.copy(cover = activity.fixUrl(it.cover)) }
        if (header != null) {
          activity.bindHeader(header)
        }
        header?.let { activity.reportPageViewIfNeeded(it) }
        val adapter = activity.adapter
        val items = adapter.items
        items.clear()
        // Each book adds a SectionItem for a non-blank trimmed description, then a BookItem, then
        // a DividerItem unless it is last; e.g. two books, the first described, give Section,
        // Book, Divider, Book.
        books.forEachIndexed { index, item ->
          if (item.description.orEmpty().trim().isNotEmpty()) {
            items.add(SectionItem(item.description?.trim().orEmpty()))
          }
          items.add(BookItem(item))
          if (index != books.lastIndex) {
            items.add(DividerItem.INSTANCE)
          }
        }
        adapter.notifyDataSetChanged()
      }
      else -> applyFlag(p1 as Boolean?)
    }
  }
}
