package kotlinx.coroutines.sync

class c_2(@JvmField val d: Any?)
