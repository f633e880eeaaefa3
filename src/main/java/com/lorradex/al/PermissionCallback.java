package com.lorradex.al;

/**
 * Outcome of a permission request made for the ad delegate activity: granted, or denied with the
 * name of the permission that was refused.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
