package listener;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;

import app.binding.InvitePageBinding;
import app.callbacks.LoginTask;
import app.ui.listener.EnableButtonTask;
import app.ui.listener.PosterFragment;
import app.ui.listener.PosterSelectListener;

/**
 * The answer to a permission request, chosen by kind: 2 locates the area page by GPS, 3 opens the
 * profile page's photo choice, 4 saves the invite poster that is shown (off the main thread), or,
 * refused, gives the poster page its download button back. A refusal does nothing else.
 */
public final class PermissionCallback implements permission.PermissionCallback {
    public final Object target;
    public final int kind;

    public PermissionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        switch (kind) {
            case 2:
                if (granted) {
                    ((EditAreaActivity) target).gpsLocation();
                }
                return;
            case 3:
                if (granted) {
                    ((ProfileActivity) target).addPhotoViewClick();
                }
                return;
            case 4: {
                PosterFragment fragment = (PosterFragment) target;
                InvitePageBinding binding = (InvitePageBinding) fragment.binding;
                if (!granted || binding == null) {
                    View view = fragment.getView();
                    if (view != null) {
                        view.post(new EnableButtonTask(fragment, 2));
                    }
                    return;
                }
                LoginTask save = new LoginTask(fragment.requireContext(), (PosterSelectListener) binding.posterList.selectedListener, fragment.selectedUrl);
                new Thread(save::invoke).start();
                return;
            }
            default:
        }
    }
}
