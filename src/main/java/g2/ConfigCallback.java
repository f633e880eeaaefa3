package g2;

public final class ConfigCallback implements Runnable {
    public final ConfigItem item;
    public final int kind;

    public ConfigCallback(ConfigItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    // Runs on the main thread: 0 steps back in the page's history, 1 reloads it
    @Override
    public void run() {
        ConfigHolder page = item.config;
        if (kind == 0) {
            if (page.canGoBack()) {
                page.goBack();
            }
        } else {
            page.reloadPage();
        }
    }
}
