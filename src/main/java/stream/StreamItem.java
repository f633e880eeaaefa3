package stream;

/**
 * One of several sources collected into an array before they are combined.
 */
public interface StreamItem {
}
