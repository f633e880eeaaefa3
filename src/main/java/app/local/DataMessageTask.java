package app.local;

import com.umeng.commonsdk.utils.FileLockCallback;
import com.umeng.commonsdk.utils.FileLockUtil;

import java.io.File;

import ads.adapter.AppDialogClickListener;

/**
 * Walks the folder of the per-process event databases and hands each one the filter accepts to
 * callback, under the file's lock.
 */
public final class DataMessageTask implements Runnable {
    public final File dir;
    public final FileLockCallback callback;
    public final AppDialogClickListener filter;

    public DataMessageTask(File dir, FileLockCallback callback, AppDialogClickListener filter) {
        this.dir = dir;
        this.callback = callback;
        this.filter = filter;
    }

    @Override
    public void run() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        FileLockUtil lock = new FileLockUtil();
        for (File file : files) {
            if (filter.accept(file)) {
                lock.doFileOperateion(file.getAbsolutePath(), callback);
            }
        }
    }
}
