package ui;

/**
 * Something held for a component that must be let go when the component is released.
 */
public interface ConfigHolder {
    void onRelease();
}
