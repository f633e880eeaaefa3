package razerdp.basepopup;

/**
 * A deferred re-anchoring of a popup (the app build's helper): the helper whose stored anchor is
 * applied again.
 */
public final class PendingAnchorUpdate {
    final BasePopupHelper helper;

    public PendingAnchorUpdate(BasePopupHelper helper) {
        this.helper = helper;
    }
}
