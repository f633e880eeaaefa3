package debug;

import android.os.Bundle;

/**
 * Writes a Bundle's entries out as text for the logs: "{key=value, ...}", or "" when there is
 * no Bundle or it is empty.
 */
public final class BundleDumpKt {

    private BundleDumpKt() {
    }

    public static String dump(Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}
