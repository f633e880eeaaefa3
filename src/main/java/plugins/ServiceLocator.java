package plugins;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The process-wide plugin registry of the stream code: each hook is installed once, from a class
 * named in the system properties or else the default.
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    public final AtomicReference observableHook = new AtomicReference();
    public final AtomicReference subscriberHook = new AtomicReference();

    /** Installs the observable hook on first use: a plugin from the system properties, or the default. */
    public Object getObservableHook() {
        if (observableHook.get() == null) {
            Object plugin = loadPlugin(ObservableHook.class, System.getProperties());
            observableHook.compareAndSet(null, plugin != null ? plugin : ObservableHook.defaultHook);
        }
        return observableHook.get();
    }

    /** The subscriber hook that was registered, or null while none is. */
    public Object getSubscriberHook() {
        return subscriberHook.get();
    }

    /**
     * A new instance of the class named by property "plugin.<SimpleName>.implementation", or null
     * when the property is not set.
     */
    public static Object loadPlugin(Class type, Properties properties) {
        String name = properties.getProperty("plugin." + type.getSimpleName() + ".implementation");
        if (name == null) {
            return null;
        }
        try {
            return type.cast(Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load plugin " + name + " for " + type.getSimpleName(), e);
        }
    }

    public final AtomicReference errorHook = new AtomicReference();

    /** Installs the error hook on first use: a plugin from the system properties, or the default. */
    public Object get() {
        if (errorHook.get() == null) {
            Object plugin = loadPlugin(ErrorHook.class, System.getProperties());
            errorHook.compareAndSet(null, plugin != null ? plugin : ErrorHook.defaultHook);
        }
        return errorHook.get();
    }
}
