package app.ad2;

import app.viewmodel.BaseComponent;

/**
 * View model of the young-mode password screen. It holds no state: the screen sends its requests
 * through ApiClient and reads the answers from the event bus.
 */
public final class ShellViewModel extends BaseComponent {
}
