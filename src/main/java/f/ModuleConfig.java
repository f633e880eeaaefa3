package f;

/**
 * Listener a web sign-in page reports to when the user taps "authorized login" for a target.
 */
public interface ModuleConfig {
    void toLogin(String target);
}
