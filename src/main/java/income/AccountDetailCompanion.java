package income;

/**
 * Companion object of AccountDetailActivity. It has no members of its own: callers only reach it through
 * AccountDetailActivity.Companion.
 */
public final class AccountDetailCompanion {
}
