/*
 * Reports the result of saving a poster image: code 0 means success, and any other code means
 * failure. With a listener, it shows the message for that case and posts an EnableButtonTask on
 * the listener fragment's root view, mode 1 on success and 2 on failure. A second, generic toast
 * follows in every case, so a save with a listener shows two toasts.
 */
package app.core;

import android.view.View;

import ui.ToastUtils;
import app.ui.listener.EnableButtonTask;
import app.ui.listener.PosterFragment;
import app.ui.listener.PosterSelectListener;

public final class SaveResultRunnable implements Runnable {
    public final int resultCode;
    public final PosterSelectListener owner;

    public SaveResultRunnable(PosterSelectListener owner, int resultCode) {
        this.resultCode = resultCode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final PosterSelectListener listener = this.owner;

        switch (this.resultCode) {
            case 0:
                if (listener != null) {
                    final PosterFragment page = listener.fragment;
                    ToastUtils.showToastText("保存成功！");
                    // A null view means the fragment has no layout at the moment, so no button
                    // task is posted.
                    View rootView = page.getView();
                    if (rootView != null) {
                        rootView.post(new EnableButtonTask(page, 1));
                    }
                }

                ToastUtils.showToastText("图片保存成功");
                break;
            default:
                if (listener != null) {
                    final PosterFragment page = listener.fragment;
                    ToastUtils.showToastText("保存失败，请重试！");
                    View rootView = page.getView();
                    if (rootView != null) {
                        rootView.post(new EnableButtonTask(page, 2));
                    }
                }
                ToastUtils.showToastText("图片保存失败");
                break;
        }
    }
}
