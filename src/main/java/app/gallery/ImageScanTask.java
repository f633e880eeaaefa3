/*
 * Scans the device's images on a background thread, or drives a swipe-dismiss animation, depending
 * on which constructor built the task. The scan locks ImageStore.class and loads and sorts the
 * images. It keeps only files that exist and lie outside the app's directory, reverses the order
 * and filters again through ImageStore.filterExisting. It then stores the list on the
 * ImageSelectorActivity held by the adapter and posts a UI task to show it. The swipe mode
 * re-posts itself on each animation frame while the drag helper keeps settling.
 */
package app.gallery;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

import ad.callback.AdCallbackAdapter;

import app.checks.AppLog;
import app.selector.entity.ImageItem;
import app.ui2.UiTaskRunnable;
import app.ui3.X5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ImageScanTask implements Runnable {
    /**
     * Chooses the branch in run: 0 is set by the Context constructor and 1 by the swipe
     * constructor.
     */
    public final int kind;
    /**
     * Holds a Context for kind 0 and a View for kind 1, so the casts in run are only valid when
     * kind matches the constructor used.
     */
    public final Object context;
    /**
     * Holds an AdCallbackAdapter for kind 0 and a SwipeDismissBehavior for kind 1.
     */
    public final Object payload;

    public ImageScanTask(Context context, AdCallbackAdapter adCallbackAdapter) {
        this.kind = 0;
        this.context = context;
        this.payload = adCallbackAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Serialises the scan with any other code that locks ImageStore.class.
                synchronized (ImageStore.class) {
                    boolean containsKey;
                    String extension;
                    String appDirectory = AppLog.getAppDirectory((Context) this.context);
                    ArrayList<ImageItem> loadImages = ImageStore.loadImages((Context) this.context);
                    // The comparator sets the order before filtering, and the reverse below
                    // inverts it.
                    Collections.sort(loadImages, new X5Utils(this, 1));
                    ArrayList arrayList = new ArrayList();
                    Iterator<ImageItem> it = loadImages.iterator();
                    while (it.hasNext()) {
                        ImageItem next = it.next();
                        String str = next.path;
                        if (str != null && str.length() > 0) {
                            // Takes the text after the last '.', e.g. "/a/b.jpg" gives "jpg",
                            // while "/a/b." or a path with no dot gives "".
                            int lastIndexOf = str.lastIndexOf(46);
                            if (lastIndexOf > -1 && lastIndexOf < str.length() - 1) {
                                extension = str.substring(lastIndexOf + 1);
                            } else {
                                extension = "";
                            }
                        } else {
                            extension = "";
                        }
                        // Files with the "downloading" extension are never checked on disk and
                        // count as missing.
                        if (!"downloading".equals(extension)) {
                            String str2 = next.path;
                            containsKey = new File(str2).exists();
                        } else {
                            containsKey = false;
                        }
                        String str3 = next.path;
                        // Skip files inside the app's own directory and files that are missing or still downloading
                        if (str3 == null || str3.length() <= 0 || !str3.startsWith(appDirectory)) {
                            if (containsKey) {
                                arrayList.add(next);
                            }
                        }
                    }
                    // The reversed list is what filterExisting and the activity receive.
                    Collections.reverse(arrayList);
                    ArrayList filterExisting = ImageStore.filterExisting((Context) this.context, arrayList);
                    AdCallbackAdapter adCallbackAdapter = (AdCallbackAdapter) this.payload;
                    // With a null adapter the whole scan still runs, but its result is dropped.
                    if (adCallbackAdapter != null) {
                        // The list is assigned to the activity before the UI task is posted, so
                        // the task reads the new list.
                        AdCallbackAdapter adCallbackAdapter2 = adCallbackAdapter;
                        ((ImageSelectorActivity) adCallbackAdapter2.target).l = filterExisting;
                        ((ImageSelectorActivity) adCallbackAdapter2.target).runOnUiThread(new UiTaskRunnable(adCallbackAdapter2, 7));
                    }
                }
                return;
            default:
                ViewDragHelper viewDragHelper = SwipeDismissAccess.viewDragHelper((SwipeDismissBehavior) this.payload);
                // continueSettling returns true while the view is still moving, so the task runs
                // again each frame until settling ends or no helper exists.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation((View) this.context, this);
                    return;
                }
                return;
        }
    }

    /**
     * The boolean argument is not stored, and kind 1 sends run to the settling branch.
     */
    public ImageScanTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 1;
        this.payload = swipeDismissBehavior;
        this.context = view;
    }
}
