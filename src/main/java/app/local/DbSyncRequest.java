package app.local;

import android.content.Context;

/** A request to move the events other processes stored into the main store. */
public final class DbSyncRequest {
    public final Context context;

    public DbSyncRequest(Context context) {
        this.context = context;
    }
}
