package widget;

/**
 * Marks the callback objects a widget hands its events to.
 */
public interface WidgetCallback {
}
