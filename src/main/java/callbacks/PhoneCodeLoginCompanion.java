package callbacks;

/**
 * Companion object of PhoneCodeLoginActivity. It has no members of its own: callers only reach it through
 * PhoneCodeLoginActivity.Companion.
 */
public final class PhoneCodeLoginCompanion {
}
