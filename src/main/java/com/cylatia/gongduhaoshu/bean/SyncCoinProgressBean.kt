/*
 * Process-wide singleton holding six coin-progress values behind one shared lock. Every getter
 * takes that lock, and setData writes all six inside a single lock, so no getter runs part-way
 * through an update. Reading several fields one after another can still mix values from different
 * updates.
 */
package com.cylatia.gongduhaoshu.bean

class SyncCoinProgressBean private constructor() {

    private val lock = Any()

    @Volatile
    var lastTime: Int = 0
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    @Volatile
    var time: Int = 0
        private set
        get() = synchronized(lock) { field }

    @Volatile
    var getCoin: Int = 0
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    @Volatile
    var coin: Int = 0
        private set
        get() = synchronized(lock) { field }

    @Volatile
    var type: String = ""
        private set
        get() = synchronized(lock) { field }

    @Volatile
    var taskId: String = ""
        private set
        get() = synchronized(lock) { field }
    /**
     * time, coin, type and taskId have private setters, so this is the only way to change them;
     * lastTime and getCoin can also be set one by one.
     */
    fun setData(lastTime: Int, time: Int, getCoin: Int, coin: Int, type1:String,taskId1:String) {
        // Each property setter called here takes the same lock again, which JVM monitors allow
        // because they are reentrant.
        synchronized(lock) {
            this.lastTime = lastTime
            this.time = time
            this.getCoin = getCoin
            this.coin = coin
            this.type = type1
            this.taskId = taskId1
        }
    }


    companion object {
        @Volatile
        private var instance: SyncCoinProgressBean? = null

        fun getInstance(): SyncCoinProgressBean {
            // Double-checked creation: the volatile field skips locking once set, and the second
            // null check stops two threads from both creating an instance.
            return instance ?: synchronized(this) {
                instance ?: SyncCoinProgressBean().also { instance = it }
            }
        }
    }
}
