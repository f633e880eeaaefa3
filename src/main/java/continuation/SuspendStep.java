package continuation;

/** The step a ChainedContinuation's suspend call had reached when it suspended. */
public interface SuspendStep {
}
