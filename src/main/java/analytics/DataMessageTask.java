package analytics;

/** Name of the cloud switch that allows sending the queued events when the app goes to background. */
public final class DataMessageTask {
    public static final String value = "header_ekv_send_on_exit";
}
