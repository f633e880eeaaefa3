package sink;

/**
 * Marks where collected device and log data is written to.
 */
public interface SinkWriter {
}
