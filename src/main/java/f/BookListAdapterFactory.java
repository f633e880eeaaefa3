/*
 * Creates a new BookListAdapter, backed by a WelneLorUpdater for the held activity, each time
 * invoke is called.
 */
package f;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

import app.adapter2.BookListAdapter;
import app.welnelor.WelneLorUpdater;
import kotlin.jvm.functions.Function0;

/** Makes WelneLorActivity's BookListAdapter on first use (the activity's lazy adapter). */
public final class BookListAdapterFactory implements Function0 {
    public final WelneLorActivity activity;
    public final int kind;

    public BookListAdapterFactory(WelneLorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each call returns a distinct adapter, so a caller that needs one shared instance must
        // call this only once.
        return new BookListAdapter(new WelneLorUpdater(activity, 0));
    }
}
