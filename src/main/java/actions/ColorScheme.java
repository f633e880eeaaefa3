package actions;

/** An action waiting for its turn: handle runs the given action. */
public final class ColorScheme {
    public final Runnable value;

    public ColorScheme(Runnable value) {
        this.value = value;
    }

    public void handle(Runnable action) {
        action.run();
    }
}
