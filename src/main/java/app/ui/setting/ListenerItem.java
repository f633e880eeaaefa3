package app.ui.setting;

/** One dictionary added to the pinyin setup; kind tells which one (0 the city names). */
public final class ListenerItem {
    public final int kind;

    public ListenerItem(int kind) {
        this.kind = kind;
    }
}
