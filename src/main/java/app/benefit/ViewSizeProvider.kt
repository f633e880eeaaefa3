package app.benefit

import android.view.View

/** Takes the size from a view, less its padding when [subtractPadding] is set. */
class ViewSizeProvider(@JvmField val view: View, @JvmField val subtractPadding: Boolean) : SizeProvider
