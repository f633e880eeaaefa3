package app.ui.setting;

import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditAreaResultObserver implements Function1<Object, Unit> {
    public final EditAreaActivity activity;
    public final int kind;

    public EditAreaResultObserver(EditAreaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // The area was saved on the server: the area screen has done its work
    @Override
    public Unit invoke(Object value) {
        if (Boolean.TRUE.equals(value)) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
