/*
 * Ad loader that picks draw, splash, native or reward loading by kind. Each branch ignores a null
 * context, builds the matching bridge loader and asks LoadPolicy whether the load must run on the
 * main thread. If so, it posts a runnable carrying the loader and its inputs. If not, it loads at
 * once, passing the application context where the call takes one.
 */
package app.dispatch;

import android.content.Context;

import app.checks.DispatchTask;

import ad.bridge.DrawAdLoader;
import ad.bridge.MainThreadPoster;
import ad.bridge.NativeAdLoader;
import ad.bridge.RewardAdLoader;
import ad.bridge.SplashAdLoader;

import java.lang.ref.WeakReference;

import ad.slot.AdConfig;

import adpolicy.LoadPolicy;

import payrunnable.PayActionRunnable;

public final class ContextLoader extends LoaderBase {
    /**
     * 0 is draw, 1 is splash, 2 is native, and any other value is reward.
     */
    public final int kind;

    public ContextLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void load(Context context, AdConfig config) {
        switch (this.kind) {
            case 0:
                // Every branch returns early on a null context, so no loader is built.
                if (context == null) {
                    return;
                }
                DrawAdLoader drawAdLoader = new DrawAdLoader(this);
                // Only the draw loader keeps a weak reference to the caller's context, so holding
                // it does not stop that context from being freed.
                drawAdLoader.contextRef = new WeakReference<>(context);
                // The policy result is also kept on the loader, so it later knows which path
                // started it.
                if (drawAdLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new PayActionRunnable(9, drawAdLoader, context, config));
                    return;
                } else {
                    drawAdLoader.loadAd(context.getApplicationContext(), config);
                    return;
                }
            case 1:
                if (context == null) {
                    return;
                }
                SplashAdLoader splashAdLoader = new SplashAdLoader(this);
                if (splashAdLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new PayActionRunnable(10, splashAdLoader, context, config));
                    return;
                } else {
                    splashAdLoader.loadAd(context.getApplicationContext(), config);
                    return;
                }
            case 2:
                if (context == null) {
                    return;
                }
                // The native loader takes this object as a load argument, not in its constructor,
                // and posts through DispatchTask instead of PayActionRunnable.
                NativeAdLoader nativeAdLoader = new NativeAdLoader();
                if (nativeAdLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new DispatchTask(nativeAdLoader, context, config, this, 3));
                    return;
                } else {
                    nativeAdLoader.loadAd(context.getApplicationContext(), config, this);
                    return;
                }
            default:
                if (context == null) {
                    return;
                }
                RewardAdLoader rewardAdLoader = new RewardAdLoader(this);
                if (rewardAdLoader.postToMain = LoadPolicy.shouldPostToMain(this, config)) {
                    MainThreadPoster.post(new PayActionRunnable(13, rewardAdLoader, config, context));
                    return;
                } else {
                    // The direct reward path passes only the config and not the context.
                    rewardAdLoader.loadRewardAd(config);
                    return;
                }
        }
    }
}
