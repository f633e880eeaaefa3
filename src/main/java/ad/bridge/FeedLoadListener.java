/*
 * Takes a feed load result for a CollectFragment and renders only the first non-null ad through a
 * FeedAdHolder. Depending on the fragment's flag, the render is posted to the main thread or run
 * at once.
 */
package ad.bridge;

import app.ui2.UiTaskRunnable;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener {

   public final CollectFragment context;

   public FeedLoadListener(CollectFragment context) {
      this.context = context;
   }

   @Override
   public final void onError(int code, String msg) {
      this.context.loader.onLoadFailed(code, msg);
   }

   @Override
   public final void onFeedAdLoad(List<KsFeedAd> list) {
      CollectFragment context = this.context;
      if (list == null || list.isEmpty()) {
         context.loader.onLoadFailed(80001, "load成功，list为空");
         return;
      }
      FeedAdHolder holder;
      for (KsFeedAd ks : list) {
         if (ks == null) {
            continue;
         }
         holder = new FeedAdHolder(context, ks, context.config, context.callback);
         if (context.runOnMainThread) {
            MainThreadPoster.post(new UiTaskRunnable(holder, 17));
         } else {
            holder.render();
         }
         // Returns after the first usable ad, so the rest of the list is ignored.
         return;
      }
      // Reached only when every entry was null, and reported the same way as an empty list.
      context.loader.onLoadFailed(80001, "load成功，list为空");
   }

}
