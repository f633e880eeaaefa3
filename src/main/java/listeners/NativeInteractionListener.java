package listeners;

/**
 * Told when an ad's interaction has gone idle.
 */
public interface NativeInteractionListener {
    void onIdle();
}
