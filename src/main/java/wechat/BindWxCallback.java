package wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import activity.listener.VerifyResultCallback;
import app.benefit2.UserViewModel;
import app.callback2.ResponseCallback;
import app.config.url.AppContextHolder;
import app.core.LoginSessionManager;

import app.dialog.PlayerSettingsDialog;
import app.popup.PageLoader;
import app.ui.listener.DiscoveryFragment;
import app.ui.listener.GestureListener;
import app.ui.listener.VipInviteFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One no-argument action, chosen by kind: 6 opens the overlay-permission screen for the player
 * settings dialog, 9 makes the discovery page's
 * swipe detector (its lazy scheduler, which switches the top tabs), 10 ends
 * a failed invite-list request (the list accepts requests again and hides its loading footer),
 * 7: the login expired and the play records are flushed; the server's message (target) is shown,
 * the user is logged out and the login page opens, 11: the current player of a
 * SuperShortVideoView rendered its first frame; the view's own first-frame listener is told,
 * 4 (UnRegisterActivity) and 5 (VerifyActivity): the records are flushed and the confirmed
 * account is destroyed for the chosen reason; the answer goes to the screen's result handler,
 * 8: the update prompt for that version (target) was closed, so it is not offered again this session.
 */
public final class BindWxCallback implements Function0 {
    public final Object target;
    public final int kind;

    public BindWxCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6: {
                Context context = ((PlayerSettingsDialog) target).getContext();
                // The package: URI scopes the overlay permission screen to this app.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + context.getPackageName()));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 9: {
                DiscoveryFragment fragment = (DiscoveryFragment) target;
                return new GestureDetector(fragment.requireContext(), new GestureListener(fragment, 0));
            }
            case 10: {
                VipInviteFragment fragment = (VipInviteFragment) target;
                fragment.requesting = false;
                fragment.setLoadingVisible(false);
                return Unit.INSTANCE;
            }
            case 4: {
                UnRegisterActivity activity = (UnRegisterActivity) target;
                UserViewModel.destroyAccount(new ResponseCallback(activity, 11), activity.reasonText);
                return Unit.INSTANCE;
            }
            case 5: {
                VerifyActivity activity = (VerifyActivity) target;
                UserViewModel.destroyAccount(new VerifyResultCallback(activity, 1), activity.reasonText);
                return Unit.INSTANCE;
            }
            case 7: {
                Context context = AppContextHolder.getContext();
                String message = (String) target;
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                LoginSessionManager.logout(context);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 8: {
                PageLoader.INSTANCE.setSkipped(true);
                PageLoader.INSTANCE.setSkippedVersion((Integer) target);
                return Unit.INSTANCE;
            }
            case 11: {
                Function0 listener = ((SuperShortVideoView) target).onFirstFrameListener;
                if (listener != null) {
                    listener.invoke();
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
