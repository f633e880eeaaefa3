package observer;

import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;

import app.benefit2.UserViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import setting.ProfileDataCallback;

/**
 * The profile page's answers from its view model, by kind: 7 the saved area (true when saved),
 * after which the user info is fetched again so the page shows what the server holds.
 */
public final class ResultHandler implements Function1<Object, Unit> {
    public final ProfileActivity activity;
    public final int kind;

    public ResultHandler(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 7 && Boolean.TRUE.equals(value)) {
            UserViewModel vm = activity.getMVM();
            if (vm != null) {
                vm.fetchUserInfo(new ProfileDataCallback(activity, 0));
            }
        }
        return Unit.INSTANCE;
    }
}
