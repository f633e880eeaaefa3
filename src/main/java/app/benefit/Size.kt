package app.benefit

/** A measured width and height in pixels. */
class Size(@JvmField val width: Int, @JvmField val height: Int)
