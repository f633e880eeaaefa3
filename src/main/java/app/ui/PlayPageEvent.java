package app.ui;

/**
 * Posted after an ad_play_page reward: the page, the task and the gold and money amounts won.
 */
public final class PlayPageEvent {
    public final String page;
    public final String taskId;
    public final String goldNum;
    public final String moneyNum;

    public PlayPageEvent(String page, String taskId, String goldNum, String moneyNum) {
        this.page = page;
        this.taskId = taskId;
        this.goldNum = goldNum;
        this.moneyNum = moneyNum;
    }
}
