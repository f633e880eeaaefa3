// Stand-in for the Xiaomi push SDK's message.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a message's id, title, description, content and string extras; toLogString leaves out the
 * content, which toString appends last.
 */
public class MiPushMessage {
    private String messageId;
    private String content;
    private String description;
    private String title;
    private Map<String, String> extra = new HashMap<>();

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    /** The message without its content, for logs. */
    public String toLogString() {
        return "messageId={" + messageId + "},title={" + title + "},description={" + description + "},extra={" + extra + "}";
    }

    @Override
    public String toString() {
        return toLogString() + ",content={" + content + "}";
    }
}
