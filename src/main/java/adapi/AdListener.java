package adapi;

/**
 * Ad callbacks the mediation layer's own ad objects report through.
 */
public interface AdListener {
}
