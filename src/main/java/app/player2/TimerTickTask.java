/*
 * Timer task with two jobs, picked by id; it runs on the Timer's own thread, not the main thread.
 * Id 0 adds one to the activity's timeLength on each tick. Any other id counts pendingSeconds and
 * records the captured PlayProgressEvent once the count reaches saveIntervalSeconds.
 */
package app.player2;

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;

import app.core.RecordProgressLocal;
import app.ui.PlayProgressEvent;

import java.util.TimerTask;

public final class TimerTickTask extends TimerTask {

    public final int id;
    public final Object target;

    public TimerTickTask(Object videoPlayerActivity, int i) {
        super();
        this.id = i;
        this.target = videoPlayerActivity;
    }

    @Override
    public final void run() {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                videoPlayerActivity.timeLength = videoPlayerActivity.timeLength + 1;
                int unused = videoPlayerActivity.timeLength;
                break;

            default:
                // The check comes before the increment, so with an interval of 10 the record
                // happens on the tick that finds 10 already counted.
                if (RecordProgressLocal.pendingSeconds >= RecordProgressLocal.saveIntervalSeconds) {
                    PlayProgressEvent event  = (PlayProgressEvent) target;
                    RecordProgressLocal.recordPlayProgress(event);
                }
                RecordProgressLocal.pendingSeconds++;
                break;
        }

    }

}
