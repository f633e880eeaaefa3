package hooks;

import fn.Transformer;

/**
 * Global hook over stream assembly: when set, each operator stage createObservable builds is
 * passed through it and its result used instead. Null leaves the stages as built.
 */
public final class AssemblyHooks {
    public static volatile Transformer assemblyHook;

    private AssemblyHooks() {
    }
}
