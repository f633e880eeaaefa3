/*
 * Runs one of two deferred UI jobs on a PosterFragment, chosen by the kind given at construction.
 * Kind 0 resizes the fragment's root view to the height its content needs at the current width.
 * Any other kind ends a save by clearing isSaving and bringing the download button back to an
 * enabled, fully opaque state.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import app.binding.InvitePageBinding;

import app.checks.AppUtils;

public final class EnableButtonTask implements Runnable {
    public final int kind;
    public final PosterFragment fragment;

    public EnableButtonTask(PosterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PosterFragment this$0 = fragment;
                int i = PosterFragment.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(this$0, "this$0");
                // The width is pinned to the view's current width and the height is left
                // unspecified, so the measured height is what the content needs at that width;
                // before the first layout getWidth() is 0.
                this$0.requireView().measure(View.MeasureSpec.makeMeasureSpec(this$0.requireView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The measured height is written into the layout params and a new layout is
                // requested, because changing the params alone does not trigger one.
                this$0.requireView().getLayoutParams().height = this$0.requireView().getMeasuredHeight();
                this$0.requireView().requestLayout();
                return;
            }
            case 1: {
                PosterFragment this$02 = fragment;
                AppUtils.checkNotNullParameter(this$02, "this$0");
                // Kind 1 and every other kind do the same thing: they clear isSaving and
                // restore the download button.
                this$02.isSaving = false;
                // The binding is read again for each change, and a null binding just skips that
                // change, so the task leaves the button alone once the view binding is gone.
                InvitePageBinding binding = (InvitePageBinding) this$02.binding;
                TextView textView = binding != null ? binding.downloadButton : null;
                if (textView != null) {
                    textView.setEnabled(true);
                }
                InvitePageBinding binding2 = (InvitePageBinding) this$02.binding;
                View view = binding2 != null ? binding2.downloadButton : null;
                if (view != null) {
                    view.setAlpha(1.0f);
                }
                return;
            }
            default: {
                PosterFragment this$03 = fragment;
                AppUtils.checkNotNullParameter(this$03, "this$0");
                this$03.isSaving = false;
                InvitePageBinding binding3 = (InvitePageBinding) this$03.binding;
                TextView textView2 = binding3 != null ? binding3.downloadButton : null;
                if (textView2 != null) {
                    textView2.setEnabled(true);
                }
                InvitePageBinding binding4 = (InvitePageBinding) this$03.binding;
                View view2 = binding4 != null ? binding4.downloadButton : null;
                if (view2 != null) {
                    view2.setAlpha(1.0f);
                }
                return;
            }
        }
    }
}
