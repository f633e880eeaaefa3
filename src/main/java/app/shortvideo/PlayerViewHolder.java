/*
 * Holds a final reference to a single AliPlayerView and nothing else.
 */
package app.shortvideo;

import com.cylatia.gongduhaoshu.view.AliPlayerView;

public final class PlayerViewHolder {
    public final AliPlayerView playerView;

    public PlayerViewHolder(AliPlayerView aliPlayerView) {
        this.playerView = aliPlayerView;
    }
}
