package gdt;

import java.util.function.Function;

/**
 * A GDT express (template) ad; its video events go to bridge.
 */
public final class GdtExpressAd {
    public Function bridge;
}
