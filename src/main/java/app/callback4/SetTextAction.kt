package app.callback4

import app.binding.LiveRoomBinding

/**
 * Writes [text] into the binding's comment input. Both [kind] values do the same.
 */
class SetTextAction(
    private val binding: LiveRoomBinding,
    private val text: String,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // A null commentInput makes this a no-op; every kind writes the same text.
            0 -> binding.commentInput?.setText(text)
            else -> binding.commentInput?.setText(text)
        }
    }
}
