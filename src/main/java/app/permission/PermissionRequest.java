package app.permission;

/**
 * The permissions the media picker is asking for at the moment; the picker clears them when a
 * request ends.
 */
public final class PermissionRequest {
    public static String[] pendingPermissions = new String[0];
}
