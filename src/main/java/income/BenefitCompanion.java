package income;

/**
 * Companion object of BenefitActivity. It has no members of its own: callers only reach it through
 * BenefitActivity.Companion.
 */
public final class BenefitCompanion {
}
