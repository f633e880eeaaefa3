/*
 * Runnable that adds a BaseDisplayView's view to its container and then refreshes it, so both
 * steps can be handed off and run later as one unit of work.
 */
package player.display;

import com.aliyun.player.IPlayer;

final public class AttachTask implements Runnable {
    public final BaseDisplayView target;

    public AttachTask(BaseDisplayView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        BaseDisplayView target = this.target;
        // Index 0 makes the view the first child, so the container draws it behind any other
        // children it holds.
        target.container.addView(target.view, 0);
        IPlayer.MirrorMode mirrorMode = target.mirrorMode;
        if (mirrorMode != null) {
            target.mirrorMode = mirrorMode;
        }
        IPlayer.ScaleMode scaleMode = target.scaleMode;
        if (scaleMode != null) {
            target.scaleMode = scaleMode;
        }
        IPlayer.RotateMode rotateMode = target.rotateMode;
        if (rotateMode != null) {
            target.rotateMode = rotateMode;
        }
        target.refresh();
    }
}
