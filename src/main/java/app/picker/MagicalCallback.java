package app.picker;

/** The preview page's answer to its MagicalView's enter/exit animation. */
public class MagicalCallback {
    public final PreviewFragment fragment;

    public MagicalCallback(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
