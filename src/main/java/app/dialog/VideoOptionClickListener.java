/*
 * Applies a speed or quality choice from the player settings dialog to the player. It highlights
 * the chosen row in the dialog, then reaches the player through the dialog's PayloadCallback
 * listener. The listener's kind tells whether its payload is the player view itself or a view
 * holder wrapping the player binding.
 */
package app.dialog;

import android.view.View;

import com.cylatia.gongduhaoshu.view.AliPlayerView;

import app.binding.VideoPlayerBinding2;
import app.checks.AppUtils;
import app.core.PlayerConfig2;
import app.income.PayloadCallback;
import ui.ToastUtils;
import app.viewmodel.BindingViewHolder;

public final class VideoOptionClickListener implements View.OnClickListener {
    // 0 picks a playback speed, any other value picks a video quality
    public final int type;
    /**
     * Position of the chosen option: for speed it is the index into PlayerConfig2.speeds, and for
     * quality it is passed directly as the quality level.
     */
    public final int index;
    public final PlayerSettingsDialog dialog;

    public VideoOptionClickListener(PlayerSettingsDialog playerSettingsDialog, int index, int type) {
        this.type = type;
        this.dialog = playerSettingsDialog;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PlayerSettingsDialog playerSettingsDialog = this.dialog;
                AppUtils.checkNotNullParameter(playerSettingsDialog, "this$0");
                playerSettingsDialog.highlightSpeed(this.index);
                // index must lie within PlayerConfig2.speeds, or get throws; the entry is read as
                // a Number and converted to a float.
                float speed = ((Number) PlayerConfig2.speeds.get(this.index)).floatValue();
                // The dialog's listener must be a PayloadCallback, or this cast fails.
                PayloadCallback payloadCallback = (PayloadCallback) playerSettingsDialog.listener;
                // the listener either holds the player view itself or a holder of the player binding
                switch (payloadCallback.kind) {
                    case 0:
                        ((AliPlayerView) payloadCallback.payload).setVideoSpeed(speed);
                        break;
                    default:
                        ((VideoPlayerBinding2) ((BindingViewHolder) payloadCallback.payload).binding).aliPlayer.setVideoSpeed(speed);
                        break;
                }
                return;
            default:
                PlayerSettingsDialog playerSettingsDialog2 = this.dialog;
                AppUtils.checkNotNullParameter(playerSettingsDialog2, "this$0");
                // The quality index is passed unchanged to setVideoHd, so row positions and
                // quality levels must line up.
                playerSettingsDialog2.highlightHd(this.index);
                PayloadCallback payloadCallback2 = (PayloadCallback) playerSettingsDialog2.listener;
                switch (payloadCallback2.kind) {
                    case 0:
                        ((AliPlayerView) payloadCallback2.payload).setVideoHd(this.index);
                        break;
                    default:
                        ((VideoPlayerBinding2) ((BindingViewHolder) payloadCallback2.payload).binding).aliPlayer.setVideoHd(this.index);
                        // Only the view-holder path shows a toast: 0 names the smooth level, 1 the
                        // standard level and any other index high definition, so index 2 shows the
                        // high-definition text.
                        int quality = this.index;
                        String message;
                        if (quality != 0) {
                            message = quality != 1 ? "已切换至高清" : "已切换至标清";
                        } else {
                            message = "已切换至流畅";
                        }
                        ToastUtils.showToastText(message);
                        break;
                }
                return;
        }
    }
}
