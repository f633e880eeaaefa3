package app.core2;

/** The app's statistics component, as AppComponents holds it. */
public final class AppStats {
}
