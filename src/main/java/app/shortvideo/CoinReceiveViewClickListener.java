package app.shortvideo;

/**
 * The page behind a coin view; the view's click handler reads the page's playing state from it
 * before it opens the benefit page.
 */
public interface CoinReceiveViewClickListener {
}
