package app.pay

import app.dialog.ImageListDialog
import com.cylatia.gongduhaoshu.activity.pay.PayActivity

/** Ties the pay page's retention dialog to the page its close and pay buttons act on. */
class RetentionDialogListener(@JvmField val dialog: ImageListDialog, @JvmField val activity: PayActivity)
