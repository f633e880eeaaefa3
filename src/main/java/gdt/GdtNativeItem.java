package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import handlers.ItemHandler;

/**
 * One GDT native ad of a loaded list; handler takes its callbacks, rendered is set once shown.
 */
public final class GdtNativeItem {
    public NativeUnifiedADData data;
    public ItemHandler handler;
    public boolean rendered;
}
