/*
 * Finishes a feed-ad load once the SDK has rendered the ad. On success it builds the feed view and
 * passes the holder to the request's loader. On failure it passes the SDK's error code and message
 * to that same loader.
 */
package ad.bridge;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {

    public final FeedAdHolder holder;

    public FeedRenderListener(FeedAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        FeedAdHolder holder = this.holder;
        Context context = (Context) holder.request.contextRef.get();
        // If the request's stored context reference yields null, the rendered view's own context
        // is used instead.
        if (context == null && view != null) context = view.getContext();
        KsFeedAd feedAd = holder.feedAd;
        if (feedAd != null && context != null) {
            holder.feedView = feedAd.getFeedView(context);
        }
        // onAdLoaded runs even when no feed view could be built, so the loader may receive a
        // holder whose feedView is unset.
        holder.request.loader.onAdLoaded(holder, holder.callback);
    }

    @Override
    public final void onAdRenderFailed(int errorCode, String errorMsg) {
        this.holder.request.loader.onLoadFailed(errorCode, errorMsg);
    }
}
