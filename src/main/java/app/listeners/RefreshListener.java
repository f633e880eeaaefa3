package app.listeners;

import java.util.List;

/**
 * Receives a freshly loaded page of the picker's media list.
 */
public interface RefreshListener {
    void onListLoaded(List list);
}
