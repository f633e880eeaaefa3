package tasks;

import java.util.logging.Logger;

import okhttp3.internal.concurrent.TaskRunner;

/**
 * The logger that task queues write their fine-level trace to: the one okhttp's task runner uses.
 */
public final class LogConfig {
    public static final Logger logger = TaskRunner.Companion.getLogger();
}
