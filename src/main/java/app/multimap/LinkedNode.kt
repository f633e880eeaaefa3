package app.multimap

/**
 * One key of a linked multimap: its values, and its neighbours in the circular key list (a new
 * node links to itself; the list's sentinel has a null key).
 */
class LinkedNode<K>(val key: K?) {
    var values: MutableList<Any?>? = null
    var next: LinkedNode<K> = this
    var prev: LinkedNode<K> = this
}
