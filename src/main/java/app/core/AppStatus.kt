package app.core

/**
 * Where the X5 web core's start-up has got to in this process, for the web pages' debug logs:
 * started, core ready, view ready (and whether it succeeded, and when).
 */
object AppStatus {
    @Volatile
    var coreInitStarted = false

    @Volatile
    var coreInitFinished = false

    @Volatile
    var viewInitFinished = false

    @Volatile
    var viewInitSuccess = false

    @Volatile
    var viewInitFinishedAtElapsedMs = 0L
}
