package ad;

import com.qq.e.comm.util.AdError;

/**
 * A GDT ad error as the mediation callbacks pass it on: its code and message, taken when the
 * error is reported.
 */
public final class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error != null ? error.getErrorCode() : -1;
        this.message = error != null ? error.getErrorMsg() : null;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ')';
    }
}
