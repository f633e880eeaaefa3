package app.ui3;

import java.util.Comparator;

import app.selector.entity.ImageItem;

/** Comparator for the owner's lists, chosen by kind: 1 orders selector pictures by time, oldest first. */
public final class X5Utils implements Comparator<Object> {
    public final Object owner;
    public final int kind;

    public X5Utils(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((ImageItem) a).time, ((ImageItem) b).time);
    }
}
