package result;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * The outcome of an ad SDK step as the mediation layer reads it: success, code, message, any
 * values, and the step type.
 */
public final class AdResult {
    public final boolean success;
    public final int code;
    public final String message;
    public final ValueSet values;
    public final int type;

    public AdResult(boolean success, int code, String message, ValueSet values, int type) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.values = values;
        this.type = type;
    }
}
