package kotlinx.coroutines.sync

/** A mutex waiter with the owner it locks for; unlocking on its cancellation passes that owner. */
class LockWaiter(@JvmField val owner: Any?)
