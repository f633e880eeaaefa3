package idstore;

import android.content.Context;

/** The vivo id client's access to the system id provider: the context its resolver comes from. */
public final class DataMessageTask {
    public final Context context;

    public DataMessageTask(Context context) {
        this.context = context;
    }
}
