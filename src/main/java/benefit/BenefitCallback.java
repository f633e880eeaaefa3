package benefit;

/**
 * The benefit page as its check-in, new-user, read-a-book and task views know it: they keep it
 * as their listener and hand their clicks to it.
 */
public interface BenefitCallback {
}
