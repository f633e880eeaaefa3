package app.gallery2;

/**
 * Told which poster the gallery settled on: its position and its image url.
 */
public interface ItemClickListener {
    void onPosterSelected(int position, String url);
}
