package handlers;

import gdt.GdtNativeItem;

/**
 * Takes the callbacks of one native ad item; mode says which kind of item it serves.
 */
public final class ItemHandler {
    public final GdtNativeItem item;
    public final int mode;

    public ItemHandler(GdtNativeItem item, int mode) {
        this.item = item;
        this.mode = mode;
    }
}
