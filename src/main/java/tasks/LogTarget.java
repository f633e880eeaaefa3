package tasks;

/**
 * The task queue a trace line is written for, named in front of each line.
 */
public final class LogTarget {
    public final String name;

    public LogTarget(String name) {
        this.name = name;
    }
}
