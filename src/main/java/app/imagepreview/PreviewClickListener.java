/*
 * Handles two kinds of click, chosen by `type`. Type 0 serves a page of `ImagePagerAdapter`: it
 * shows or hides the `PreviewActivity`'s bars through the adapter's `listener`. Any other type
 * serves a row of `AlbumFolderAdapter` whose `data` is the chosen folder. That path sets camera
 * display and title, swaps the grid's data, records the new current folder and dismisses the
 * folder popup. With paged loading, the folder being left stores its data, page and load-more
 * state. A folder returned to later can then be restored from that cache instead of queried again.
 */
package app.imagepreview;

import android.animation.ObjectAnimator;
import android.os.Parcelable;
import android.view.View;

import com.donkingliang.imageselector.PreviewActivity;

import app.selector.PreviewAnimatorListener;
import folder.AlbumFolderAdapter;
import loader.MediaLoader;
import loader.PageQueryTask;
import app.entity.MediaEvent;
import app.picker.CommentAdapter;
import app.picker.FragmentCallbacks;
import app.picker.ResultLoadCallback;
import ad.callback.AdCallbackAdapter;
import selector.SelectorConfig;
import thread.pool.ThreadUtils;
import app.ui2.UiTaskRunnable;

public final class PreviewClickListener implements View.OnClickListener {

    public final int type;

    /**
     * `ImagePagerAdapter` for type 0, `AlbumFolderAdapter` otherwise; the cast in each branch
     * depends on this.
     */
    public final Object target;

    public final Object data;

    public PreviewClickListener(Object target, int position, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.type;
        Object owner = this.target;
        switch (mode) {
            case 0: {
                AdCallbackAdapter callback = ((ImagePagerAdapter) owner).listener;
                if (callback != null) {
                    PreviewActivity previewActivity = (PreviewActivity) callback.target;
                    // When the flag is set, it is cleared and two views slide out vertically by
                    // their own heights over 300 ms, one up and one down. When it is clear, it is
                    // set and the reverse path runs, with a `UiTaskRunnable` posted 100 ms later.
                    if (previewActivity.j) {
                        previewActivity.j = false;
                        View topBar = previewActivity.f;
                        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topBar, "translationY", new float[]{0.0f, -topBar.getHeight()}).setDuration(300);
                        topAnimator.addListener(new PreviewAnimatorListener(previewActivity, 1));
                        topAnimator.start();
                        View bottomBar = previewActivity.g;
                        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]{0.0f, bottomBar.getHeight()}).setDuration(300);
                        bottomAnimator.start();
                    } else {
                        previewActivity.j = true;
                        previewActivity.f(true);
                        previewActivity.f.postDelayed(new UiTaskRunnable(previewActivity, 8), 100L);
                    }
                }
                return;
            }
            default: {
                FragmentCallbacks fragmentCallbacks = ((AlbumFolderAdapter) owner).callbacks;
                if (fragmentCallbacks != null) {
                    MediaEvent selectedFolder = (MediaEvent) this.data;
                    Object companion = CommentAdapter.LOCK;
                    CommentAdapter fragment = fragmentCallbacks.fragment;
                    boolean displayCamera;
                    // The camera entry is shown only when the config allows it and the chosen
                    // folder's bucket id is -1.
                    if (fragment.config.displayCamera && selectedFolder.bucketId == -1L) {
                        displayCamera = true;
                    } else {
                        displayCamera = false;
                    }
                    fragment.displayCamera = displayCamera;
                    fragment.adapter.showCamera = displayCamera;
                    fragment.titleBar.setTitle(selectedFolder.getFolderName());
                    SelectorConfig config = fragment.config;
                    MediaEvent currentFolder = config.currentFolder;
                    long currentBucketId = currentFolder.bucketId;
                    // With paged loading, re-choosing the current folder changes nothing except
                    // the title, camera flag and popup.
                    if (config.pageStrategy) {
                        if (selectedFolder.bucketId != currentBucketId) {
                            // Remember the state of the folder being left.
                            currentFolder.cachedData = fragment.adapter.data;
                            currentFolder.currentPage = fragment.page;
                            currentFolder.hasMore = fragment.recyclerView.loadMoreEnabled;
                            // The cache is reused only when the folder has data and no further
                            // pages. Example: 40 cached items with `hasMore` true are discarded
                            // and page 1 is queried again.
                            if (selectedFolder.getData().size() > 0 && !selectedFolder.hasMore) {
                                fragment.setAdapterData(selectedFolder.getData());
                                fragment.page = selectedFolder.currentPage;
                                fragment.recyclerView.setEnabledLoadMore(selectedFolder.hasMore);
                                fragment.recyclerView.smoothScrollToPosition(0);
                            } else {
                                fragment.page = 1;
                                MediaLoader mediaLoader = fragment.mediaLoader;
                                long bucketId = selectedFolder.bucketId;
                                int page = fragment.page;
                                int pageSize = fragment.config.pageSize;
                                ResultLoadCallback loadCallback = new ResultLoadCallback(fragmentCallbacks);
                                // Only a loader whose type is not 0 runs the page query, on a
                                // background thread, with `ResultLoadCallback` receiving the
                                // result.
                                switch (mediaLoader.loaderType) {
                                    case 0:
                                        break;
                                    default:
                                        ThreadUtils.execute(new PageQueryTask(mediaLoader, bucketId, pageSize, page, loadCallback));
                                        break;
                                }
                            }
                        }
                    } else if (selectedFolder.bucketId != currentBucketId) {
                        // Without paging, each folder already holds its full list, so it is
                        // swapped in directly.
                        fragment.setAdapterData(selectedFolder.getData());
                        fragment.recyclerView.smoothScrollToPosition(0);
                    }
                    // Set after the comparisons above, which read the previous folder's bucket id.
                    fragment.config.currentFolder = selectedFolder;
                    fragment.folderPopup.dismiss();
                }
                return;
            }
        }
    }
}
