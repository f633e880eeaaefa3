package app.picker.adapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.picker.holder.PreviewHolder;

/** The picker's preview pages: items the previewed media, holders the pages built so far by position. */
public final class PreviewPagerAdapter {
    public final List items = new ArrayList();
    public final LinkedHashMap<Integer, PreviewHolder> holders = new LinkedHashMap<>();

    /** The page at position, or null while it is not built. */
    public PreviewHolder getHolder(int position) {
        return holders.get(position);
    }
}
