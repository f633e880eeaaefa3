package input

/** A view whose button runs one action. */
interface ActionHolder {
    fun performAction()
}
