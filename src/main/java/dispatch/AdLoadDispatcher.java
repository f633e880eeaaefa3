package dispatch;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;

/**
 * One log line for a Mi push command result: the command, its result code and reason, and the
 * command arguments.
 */
public final class AdLoadDispatcher {

    private AdLoadDispatcher() {
    }

    public static String toLogText(MiPushCommandMessage message) {
        return "command=" + message.getCommand() + " resultCode=" + message.getResultCode()
                + " reason=" + message.getReason() + " args=" + message.getCommandArguments();
    }
}
