/*
 * Builds one MediaStore image query and turns its rows into ImageItem entries, then reports them
 * with a more-pages flag. doInBackground applies the same selection, newest-first sort, limit and
 * offset in one of two ways: as a query Bundle on Android O and later, or as a suffix on the
 * sort-order string before that. onResult then hands the list to the callback.
 */
package loader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.loader.ResultCallback;
import app.selector.entity.ImageItem;
import thread.pool.BackgroundTask;

/**
 * Loads one page (1-based) of the pictures of a bucket, newest first (bucket -1 is all), and hands
 * it with whether a further page may follow to the callback (as a thread-pool task).
 */
public final class PageQueryTask extends BackgroundTask {
    public final MediaLoader loader;
    public final long bucketId;
    public final int pageSize;
    public final int page;
    public final ResultCallback callback;

    public PageQueryTask(MediaLoader loader, long bucketId, int pageSize, int page, ResultCallback callback) {
        this.loader = loader;
        this.bucketId = bucketId;
        this.pageSize = pageSize;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() {
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        String selection = bucketId == -1L ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = bucketId == -1L ? null : new String[]{String.valueOf(bucketId)};
        // A page below 1 counts as page 1. For example, page 3 with pageSize 20 skips 40 rows.
        int offset = Math.max(page - 1, 0) * pageSize;
        ContentResolver resolver = loader.context.getContentResolver();
        Cursor cursor;
        // From O on, limit and offset go in the query Bundle. Older releases get them appended
        // after the DESC sort clause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle query = new Bundle();
            query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            query.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_ADDED});
            query.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            query.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
            query.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            cursor = resolver.query(base, projection, query, null);
        } else {
            cursor = resolver.query(base, projection, selection, args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT " + pageSize + " OFFSET " + offset);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        // A null cursor leaves the list empty.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column indices follow the projection order: 0 id, 1 data path, 2 MIME type,
                    // 3 date added.
                    ImageItem item = new ImageItem(cursor.getString(1),
                            ContentUris.withAppendedId(base, cursor.getLong(0)), cursor.getString(2));
                    // DATE_ADDED is in seconds, so a value of 5 becomes 5000 milliseconds.
                    item.time = cursor.getLong(3) * 1000L;
                    items.add(item);
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close();
            }
        }
        return items;
    }

    @Override
    public void onResult(Object obj) {
        ArrayList items = (ArrayList) obj;
        // A full page means more may follow: 20 items with pageSize 20 gives true, 19 gives false.
        // A last page of exactly 20 still gives true, and the next page then comes back empty.
        callback.onDataLoaded(items, items.size() >= pageSize);
    }

    @Override
    public void onCancel() {
    }
}
