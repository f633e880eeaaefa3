// Stand-in for the OPPO (HeyTap) push SDK's data message (type 4103): a holder of the fields the
// SDK parsed from the push intent.
package com.heytap.msp.push.mode;

/**
 * Holds a parsed data message's fields behind plain getters and setters that check nothing, so
 * unset strings stay null and unset ints 0, while getType always answers 4103.
 */
public class DataMessage extends BaseMode {
    private String messageID;
    private String taskID;
    private String title;
    private String content;
    private String description;
    private String dataExtra;
    private String statisticsExtra;
    private String eventId;
    private int notifyID;
    private int messageType;
    private int msgCommand;

    @Override
    public int getType() {
        return 4103;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDataExtra() {
        return dataExtra;
    }

    public void setDataExtra(String dataExtra) {
        this.dataExtra = dataExtra;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public void setStatisticsExtra(String statisticsExtra) {
        this.statisticsExtra = statisticsExtra;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMsgCommand() {
        return msgCommand;
    }

    public void setMsgCommand(int msgCommand) {
        this.msgCommand = msgCommand;
    }
}
