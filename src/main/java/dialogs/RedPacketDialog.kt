/*
 * Shows an inflated red packet layout as a dialog and reports a popup-shown event each time it
 * appears.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.analytics.PopupTracker
import app.binding.RedPackageDialogBinding
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.bean.TaskData

/** The reading task's red packet popup; its showing is tracked under popupKey on pageSource. */
class RedPacketDialog(context: Context) : Dialog(context, R.style.a4q) {
    private val binding = RedPackageDialogBinding.inflate(LayoutInflater.from(context))
    private var task: TaskData? = null
    private var popupKey: String = ""
    private var pageSource: String = ""

    init {
        setContentView(binding.root)
    }

    fun setData(data: TaskData, popupKey: String, pageSource: String?) {
        this.task = data
        this.popupKey = popupKey
        // A null page source is stored as an empty string, so tracking never receives null.
        this.pageSource = pageSource.orEmpty()
    }

    override fun show() {
        // Tracking runs after super.show(), so showing without setData reports an empty key and
        // source.
        super.show()
        PopupTracker.trackPopupShow(pageSource, popupKey, null, null, 28)
    }
}
