package plugins;

/**
 * The hook that receives stream errors no subscriber handled; defaultHook, which leaves them
 * alone, is installed when no plugin is configured in the system properties.
 */
public class ErrorHook {
    public static final ErrorHook defaultHook = new ErrorHook();
}
