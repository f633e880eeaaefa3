package f;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

import app.adapter2.BookListAdapter;
import app.welnelor.WelneLorUpdater;
import kotlin.jvm.functions.Function0;

public final class g_2 implements Function0 {
    public final WelneLorActivity activity;
    public final int kind;

    public g_2(WelneLorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new BookListAdapter(new WelneLorUpdater(activity, 0));
    }
}
