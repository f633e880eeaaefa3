package app.shortvideo;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.view.AliPlayerView;

/**
 * The player view's prepared listener: once the source is prepared, the stored quality index
 * (0 smooth, 1 standard, else high) is selected as the stream's track.
 */
public final class PreparedQualityListener implements IPlayer.OnPreparedListener {
    public final AliPlayerView playerView;
    public final int quality;

    public PreparedQualityListener(AliPlayerView playerView, int quality) {
        this.playerView = playerView;
        this.quality = quality;
    }

    @Override
    public final void onPrepared() {
        AliPlayer player = playerView.player;
        if (player != null) {
            player.selectTrack(quality);
        }
    }
}
