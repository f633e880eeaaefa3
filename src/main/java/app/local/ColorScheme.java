package app.local;

/** Folder, under the app directory, of the per-process event databases. */
public final class ColorScheme {
    public static final String subDir = "/databases/";
}
