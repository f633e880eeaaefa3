package callbacks;

/**
 * Told when the user acts on the view that holds it.
 */
public interface ActionListener {
    void onAction();
}
