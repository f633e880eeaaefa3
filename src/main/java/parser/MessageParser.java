package parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

/**
 * Turns a push intent of the given message type into a message, or null when it is not this
 * parser's kind.
 */
public interface MessageParser {
    BaseMode parse(Context context, int type, Intent intent);
}
