/*
 * Adds no members; it is only another name for DrawableCallback.
 */
package app.callback3;

public interface DrawableListener extends DrawableCallback {
}
