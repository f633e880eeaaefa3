package razerdp.basepopup;

/**
 * A deferred re-anchoring of a popup (shortened name of the app build's helper): the helper whose
 * stored anchor is applied again.
 */
public final class n_2 {
    final BasePopupHelper c;

    public n_2(BasePopupHelper c) {
        this.c = c;
    }
}
