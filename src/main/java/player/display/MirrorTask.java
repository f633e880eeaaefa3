/*
 * Runnable that applies a stored mirror mode to a display view when run, discarding the boolean
 * the view returns.
 */
package player.display;

import com.aliyun.player.IPlayer;

final public class MirrorTask implements Runnable {
    public final BaseDisplayView target;
    public final IPlayer.MirrorMode mirrorMode;

    public MirrorTask(BaseDisplayView target, IPlayer.MirrorMode mirrorMode) {
        this.target = target;
        this.mirrorMode = mirrorMode;
    }

    @Override
    public final void run() {
        target.setMirrorMode(mirrorMode);
    }
}
