package plugins;

/**
 * The hook applied when observables are assembled; defaultHook is installed when no plugin is
 * configured in the system properties.
 */
public class ObservableHook {
    public static final ObservableHook defaultHook = new ObservableHook();
}
