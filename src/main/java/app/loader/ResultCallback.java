package app.loader;

import java.util.ArrayList;

/**
 * Receives one page of media loaded for the picker and whether more pages follow.
 */
public abstract class ResultCallback {

    public abstract void onDataLoaded(ArrayList items, boolean hasMore);
}
