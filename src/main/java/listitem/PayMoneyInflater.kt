package listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemPayMoneyBinding

class PayMoneyInflater private constructor() : (LayoutInflater, ViewGroup?, Boolean) -> ItemPayMoneyBinding {
    /**
     * Returns a new binding per call; p3 true attaches the root to p2.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemPayMoneyBinding {
        return ItemPayMoneyBinding.inflate(p1, p2, p3)
    }

    companion object {
        val instance = PayMoneyInflater()
    }
}
