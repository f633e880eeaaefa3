package util;

import android.content.Intent;

/**
 * Result intents of the sign-in page: a failure carries its code and message.
 */
public final class ResultIntents {

    public static Intent errorIntent(int code, String message) {
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_error_code", code);
        intent.putExtra("extra_oauth_error_msg", message);
        return intent;
    }
}
