/*
 * A marker type with no members, which CallbackRecord implements.
 */
package callback;

public interface CallbackItem {
}
