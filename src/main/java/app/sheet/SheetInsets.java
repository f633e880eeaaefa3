/*
 * Reads and writes the private inset fields of one BottomSheetBehavior by reflection and calls its
 * private peek-height update. Each accessor looks its field up again by name, so a name that does
 * not match the library's private field shows up only when that accessor is called, as an
 * IllegalStateException.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The insets state of a BottomSheetBehavior, which the library keeps in private fields: w insetTop,
 * v insetBottom, m gestureInsetBottom; o/p/q the bottom/left/right padding flags, s/t/u the
 * left/right/top margin flags; p() recomputes the peek height.
 */
public final class SheetInsets {
    public final BottomSheetBehavior behavior;

    public SheetInsets(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * getDeclaredField sees only fields declared on BottomSheetBehavior itself, not inherited
     * ones; setAccessible is what lets a private field be read or written.
     */
    private Field field(String name) throws ReflectiveOperationException {
        Field f = BottomSheetBehavior.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private int getInt(String name) {
        try {
            // getInt and setInt need the field to hold an int; a field of another type fails with
            // IllegalArgumentException, which is not a ReflectiveOperationException and so is not
            // wrapped here.
            return field(name).getInt(behavior);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so the accessors need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private void setInt(String name, int value) {
        try {
            field(name).setInt(behavior, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean getFlag(String name) {
        try {
            return field(name).getBoolean(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getW() { return getInt("insetTop"); }

    public void setW(int value) { setInt("insetTop", value); }

    public int getV() { return getInt("insetBottom"); }

    public void setV(int value) { setInt("insetBottom", value); }

    public int getM() { return getInt("gestureInsetBottom"); }

    public void setM(int value) { setInt("gestureInsetBottom", value); }

    public boolean getO() { return getFlag("paddingBottomSystemWindowInsets"); }

    public boolean getP() { return getFlag("paddingLeftSystemWindowInsets"); }

    public boolean getQ() { return getFlag("paddingRightSystemWindowInsets"); }

    public boolean getS() { return getFlag("marginLeftSystemWindowInsets"); }

    public boolean getT() { return getFlag("marginRightSystemWindowInsets"); }

    public boolean getU() { return getFlag("marginTopSystemWindowInsets"); }

    /** updatePeekHeight(false) */
    public void p() {
        try {
            Method m = BottomSheetBehavior.class.getDeclaredMethod("updatePeekHeight", boolean.class);
            m.setAccessible(true);
            // The false argument is passed straight on to the library's updatePeekHeight.
            m.invoke(behavior, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
