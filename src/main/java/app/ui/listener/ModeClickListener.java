/*
 * Click listener that sets the tag type of a TagBookListFragment: mode 0 sets type 3, mode 1 sets
 * type 1, and any other mode sets type 2, so one class serves three buttons.
 */
package app.ui.listener;

import android.view.View;

import app.checks.AppUtils;

public final class ModeClickListener implements View.OnClickListener {
    /**
     * Mode is not the tag type itself: 0 maps to 3 and 1 maps to 1, and every other value,
     * including 2, maps to 2.
     */
    public final int mode;
    public final TagBookListFragment owner;

    public ModeClickListener(TagBookListFragment tagBookListFragment, int i) {
        this.mode = i;
        this.owner = tagBookListFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        TagBookListFragment tagBookListFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = TagBookListFragment.DEFAULT_FLAG2;
                AppUtils.checkNotNullParameter(tagBookListFragment, "this$0");
                tagBookListFragment.setTagType(3);
                break;
            case 1:
                int i3 = TagBookListFragment.DEFAULT_FLAG2;
                AppUtils.checkNotNullParameter(tagBookListFragment, "this$0");
                tagBookListFragment.setTagType(1);
                break;
            default:
                int i4 = TagBookListFragment.DEFAULT_FLAG2;
                AppUtils.checkNotNullParameter(tagBookListFragment, "this$0");
                tagBookListFragment.setTagType(2);
                break;
        }
    }
}
