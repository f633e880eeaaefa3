package app.local

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs local file work (scans of the app's storage folders) off the main thread, one at a time. */
object TaskExecutors {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
