package app.webpage;

/** A web page's error view and the page itself, for the retry button: hide the error, reload. */
public final class RetryHolder {
    public final Object errorView;
    public final Object page;

    public RetryHolder(Object errorView, Object page) {
        this.errorView = errorView;
        this.page = page;
    }
}
