package report;

/**
 * The server's answer to a device report: the ids it assigned, the report interval and the
 * switches it sent (the DRM switch string split into its first and third flags).
 */
public final class ReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String extraData;
    public String primaryDrmFlag;
    public String secondaryDrmFlag;
    public String apseDegrade;
}
