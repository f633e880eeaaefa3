package app.callbacks;

/**
 * The caller waiting for an article load (the rules and notice texts); the loader hands the
 * article to it through the concrete callback it was given.
 */
public interface Listener {
}
