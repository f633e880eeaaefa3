/*
 * Logs data messages that the HeyTap push SDK delivers to its compatible callback service; nothing
 * is stored, forwarded or opened. processMessage reads ten message fields one at a time, turning a
 * null or a thrown getter into "" for text and 0 for numbers. It then writes one line tagged
 * api=Q- with the ids, the four numeric fields, the lengths of the text fields and the two extras,
 * which are masked head-and-tail outside debug when longer than 12 characters. If dataExtra
 * contains "://", it is parsed as a Uri and a second line with its scheme, host and raw form is
 * written. GdhsOppoDataMessageService repeats the same steps with the label api=Q+.
 */
package com.cylatia.gongduhaoshu.push;

import logging.LogBuilder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import app.checks.AppUtils;

import androidx.core.app.StringHashSteps;

import java.util.Map;

import app.ui.AppConfig;

import app.text.StringUtils;

import kotlin.Result.Failure;

import app.core.WechatAccounts;

public final class GdhsOppoCompatibleDataMessageService extends CompatibleDataMessageCallbackService {
    /**
     * Runs once per delivered message and keeps no state between calls, so each log line depends
     * only on the message passed in.
     */
    @Override
    public void processMessage(Context context, DataMessage message) {
        String safePrefix4;
        String maskedStatistics;
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(message, "message");
        // Every getter may throw; a failed read counts as empty
        Object messageID;
        try {
            messageID = message.getMessageID();
        } catch (Throwable e) {
            // The wrapped failure is only tested with instanceof below and never unwrapped, so the
            // exception itself is not logged anywhere.
            messageID = AppUtils.createFailure(e);
        }
        // A Failure marks a getter that threw. Both that and null become "", so one bad field
        // never drops the whole log line.
        String messageIdText = (String) (messageID instanceof Failure ? null : messageID);
        String str = messageIdText == null ? "" : messageIdText;
        Object taskID;
        try {
            taskID = message.getTaskID();
        } catch (Throwable e) {
            taskID = AppUtils.createFailure(e);
        }
        String taskIdText = (String) (taskID instanceof Failure ? null : taskID);
        String str2 = taskIdText == null ? "" : taskIdText;
        Object title;
        try {
            title = message.getTitle();
        } catch (Throwable e) {
            title = AppUtils.createFailure(e);
        }
        String titleText = (String) (title instanceof Failure ? null : title);
        String str3 = titleText == null ? "" : titleText;
        Object content;
        try {
            content = message.getContent();
        } catch (Throwable e) {
            content = AppUtils.createFailure(e);
        }
        String contentText = (String) (content instanceof Failure ? null : content);
        String str4 = contentText == null ? "" : contentText;
        Object description;
        try {
            description = message.getDescription();
        } catch (Throwable e) {
            description = AppUtils.createFailure(e);
        }
        String descriptionText = (String) (description instanceof Failure ? null : description);
        String str5 = descriptionText == null ? "" : descriptionText;
        Object dataExtra;
        try {
            dataExtra = message.getDataExtra();
        } catch (Throwable e) {
            dataExtra = AppUtils.createFailure(e);
        }
        // dataExtra keeps its full text here: its length goes into the log before masking, and the
        // URI check further down works on the unmasked value.
        String str6 = (String) (dataExtra instanceof Failure ? null : dataExtra);
        if (str6 == null) {
            str6 = "";
        }
        Object statisticsExtra;
        try {
            statisticsExtra = message.getStatisticsExtra();
        } catch (Throwable e) {
            statisticsExtra = AppUtils.createFailure(e);
        }
        String str7 = (String) (statisticsExtra instanceof Failure ? null : statisticsExtra);
        if (str7 == null) {
            str7 = "";
        }
        Object notifyID;
        try {
            notifyID = message.getNotifyID();
        } catch (Throwable e) {
            notifyID = AppUtils.createFailure(e);
        }
        Integer value = (Integer) (notifyID instanceof Failure ? null : notifyID);
        // Numeric fields fall back to 0, so a logged notifyId=0 cannot tell a real zero from a
        // null or failed read.
        int intValue = value != null ? value.intValue() : 0;
        Object messageType;
        try {
            messageType = message.getMessageType();
        } catch (Throwable e) {
            messageType = AppUtils.createFailure(e);
        }
        Integer value2 = (Integer) (messageType instanceof Failure ? null : messageType);
        int intValue2 = value2 != null ? value2.intValue() : 0;
        Object msgCommand;
        try {
            msgCommand = message.getMsgCommand();
        } catch (Throwable e) {
            msgCommand = AppUtils.createFailure(e);
        }
        Integer value3 = (Integer) (msgCommand instanceof Failure ? null : msgCommand);
        int intValue3 = value3 != null ? value3.intValue() : 0;
        Object type;
        try {
            type = message.getType();
        } catch (Throwable e) {
            type = AppUtils.createFailure(e);
        }
        Integer value4 = (Integer) (type instanceof Failure ? null : type);
        int intValue4 = value4 != null ? value4.intValue() : 0;
        Map accounts = WechatAccounts.accounts;
        // Long extras are shortened to their head and tail outside debug builds
        if (AppConfig.isDebug() || AppConfig.isDebug() || str6.length() <= 12) {
            // A dataExtra of 12 characters or fewer is logged as is; a 30-character value outside
            // debug takes the masked path, with 6 characters from each end.
            safePrefix4 = str6;
        } else {
            StringBuilder masked = new StringBuilder();
            LogBuilder.appendHead(6, str6, masked, "...");
            safePrefix4 = LogBuilder.appendTailAndBuild(6, str6, masked);
        }
        // statisticsExtra follows the same 12-character rule, but on its own length, so one extra
        // can be masked while the other is not.
        if (AppConfig.isDebug() || AppConfig.isDebug() || str7.length() <= 12) {
            maskedStatistics = str7;
        } else {
            StringBuilder masked = new StringBuilder();
            LogBuilder.appendHead(6, str7, masked, "...");
            maskedStatistics = LogBuilder.appendTailAndBuild(6, str7, masked);
        }
        // The api=Q- label is what sets this line apart from the otherwise identical line written
        // by the non-compatible data service.
        StringBuilder builder = LogBuilder.startLog("OppoPush data_message api=Q- messageId=", str, " taskId=", str2, " notifyId=");
        StringHashSteps.continueLogLine(builder, intValue, " msgType=", intValue2, " msgCommand=");
        StringHashSteps.continueLogLine(builder, intValue3, " type=", intValue4, " title_len=");
        // Title, content and description reach the log only as lengths, while both extras appear
        // as text; the masked statisticsExtra is handed to logMessage separately as the final
        // value.
        LogBuilder.logMessage(builder.append(str3.length()).append(" content_len=").append(str4.length()).append(" desc_len=").append(str5.length()).append(" dataExtra_len=").append(str6.length()).append(" statisticsExtra_len=").append(str7.length()).append(" dataExtra=").append(safePrefix4).append(" statisticsExtra="), maskedStatistics, "msg", "GDHS_PUSH");
        String str8 = str6;
        if (!StringUtils.containsIgnoreCase(str8, "://", false)) {
            str8 = "";
        }
        String str9 = str8;
        if (!StringUtils.isNullOrBlank(str9)) {
            Object parsedUri;
            try {
                parsedUri = Uri.parse(str9);
            } catch (Throwable e) {
                parsedUri = AppUtils.createFailure(e);
            }
            // A parse that throws is treated like no URI at all, so the second line is skipped
            // without affecting the first.
            Uri uri = (Uri) (parsedUri instanceof Failure ? null : parsedUri);
            if (uri != null) {
                StringBuilder append = new StringBuilder().append("OppoPush data_message parsed_uri scheme=");
                String scheme = uri.getScheme();
                // Scheme and host fall back to "" so the line always carries both labels, even for
                // a URI that lacks one of them.
                if (scheme == null) {
                    scheme = "";
                }
                StringBuilder append2 = append.append(scheme).append(" host=");
                String host = uri.getHost();
                if (host == null) {
                    host = "";
                }
                String uriText = append2.append(host).append(" raw=").append(uri).toString();
                Log.e("GDHS_PUSH", uriText);
            }
        }
    }
}
