package ads.adapter;

/**
 * How a self-rendered native ad is laid out: its FrameLayout.LayoutParams and GDT VideoOption,
 * either null for the defaults.
 */
public interface NativeAdOptions {
    Object getLayoutParams();

    Object getVideoOption();
}
