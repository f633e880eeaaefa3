/*
 * Builds an explicit Intent for WelneLorActivity, puts the id in it under the book_list_id extra,
 * and starts it from the caller's context; the context is checked before the Intent is created.
 */
package app.welnelor;

import android.content.Context;
import android.content.Intent;

import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

/**
 * Starts {@link WelneLorActivity} for the given book list id.
 */
public final class BookListLauncher {

    public static void start(int bookListId, Context context) {
        AppUtils.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, WelneLorActivity.class);
        intent.putExtra("book_list_id", bookListId);
        context.startActivity(intent);
    }
}
