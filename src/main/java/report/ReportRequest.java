package report;

import java.util.Map;

/**
 * What a device report sends: the platform, the protocol version, the device's current ids and
 * the collected device data.
 */
public final class ReportRequest {
    public String os;
    public String rpcVersion;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public String dynamicKey;
    public Map<String, String> deviceData;
}
