package media;

/**
 * One picked photo or video: where it is (path, and realPath, the file path before Android Q's
 * content paths), its MIME type and its size in pixels (0 when not known).
 */
public final class PermissionResult {
    public String path;
    public String realPath;
    public String mimeType;
    public int width;
    public int height;
}
