package ad.holder;

/**
 * One step of ad loading, run where its dispatcher decides.
 */
public interface AdTask {
    void execute();
}
