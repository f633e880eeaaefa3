/*
 * One Runnable that dispatches on kind to one of many unrelated jobs, casting first, second and
 * payload to whatever each branch expects: an Alipay task step, a WebView script, a security
 * warning dialog, an archive download, an activity launch, an app-bar fling frame, a push message,
 * a database callable, or an ad load. The caller must pair kind with matching argument types, or
 * the casts throw ClassCastException. Each ad branch reports to AdThreadPool.finish with this
 * class name after its load call returns. Any kind without its own case takes the default
 * UnifiedAdRequest branch.
 */
package payrunnable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.msp.push.callback.IEnhancedDataMessageCallbackService;
import com.heytap.msp.push.mode.EnhanceDataMessage;

import ads.adapter.AdRequestConfig;
import adapter.AdRequestManager;
import ads.adapter.AdThreadPool;
import ads.adapter.UnifiedAdRequest;
import app.appbar.AppBarDragBehavior;
import app.lifecycle.AdEventReporter;
import ad.bridge.DrawAdLoader;
import ad.bridge.SplashAdLoader;
import ad.bridge.BannerAdLoader;
import ad.bridge.InterstitialLoader;
import ad.bridge.KsFullVideoLoader;
import ad.bridge.RewardAdLoader;
import app.checks.FileUtils;
import ad.slot.AdConfig;
import database.DatabaseHelper;
import dialog.CommentAdapter;
import dialog.NativeInteractionListener;
import app.download.DownloadData;
import helper.AdUtils;
import layout.ViewLayoutHelper;
import app.local.DataManager;
import request.PayRequest;
import app.pay.LocalPayState;
import task.DataMessageTask;
import logging.LogBuilder;
import app.ui.MathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class PayActionRunnable implements Runnable {
   /**
    * Values 0 to 16 have their own cases; any other value, including negative ones, falls to the
    * default branch.
    */
   public final int kind;

   /**
    * Untyped arguments whose meaning depends on kind; for kind 4, first is the PayRequest, second
    * the Intent and payload the lock object notified on failure.
    */
   public final Object first;

   public final Object second;

   public final Object payload;

   public PayActionRunnable(int kind, Object first, Object second, Object payload) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            {
               PayTask payTask = (PayTask)first;
               // Hands the context from second and the string from payload to the task's b method.
               payTask.b((com.alipay.sdk.m.w.a)second, (String)payload);
               return;
            }
         case 1:
            {
               WebView webView = (WebView)second;
               String script = (String)payload;
               DataMessageTask callback = new DataMessageTask();
               // The script's result arrives later, asynchronously, in the DataMessageTask
               // callback.
               webView.evaluateJavascript(script, callback);
               return;
            }
         case 2:
            {
               Activity activity = (Activity)second;
               CommentAdapter listener = new CommentAdapter(this, 0);
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               TextUtils.isEmpty(null);
               // The literal is never empty, so the confirm button is always added with the
               // listener built from this runnable and 0.
               if (!TextUtils.isEmpty("确定")) {
                  builder.setNegativeButton("确定", listener);
               }

               // The title reads as a security warning; the message says the certificate check
               // failed and asks the user to install Alipay and retry.
               builder.setTitle("安全警告");
               builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
               Dialog dialog = builder.create();
               // Touches outside the dialog cannot dismiss it; key events go to
               // NativeInteractionListener.
               dialog.setCanceledOnTouchOutside(false);
               dialog.setOnKeyListener(new NativeInteractionListener());

               // Any throwable from show is caught and logged under the mspl tag, so the thread
               // running this task keeps going.
               try {
                  dialog.show();
               } catch (Throwable error) {
                  MathUtils.log("mspl", "showDialog ");
                  StringWriter writer = new StringWriter();
                  error.printStackTrace(new PrintWriter(writer));
                  writer.toString();
               }

               return;
            }
         case 3:
            {
               // Recreate the target directory and download the archive into it.
               String rootPath = ((LocalPayState)first).rootPath;
               // An existing directory is deleted first so the download starts from an empty root.
               File file = new File(rootPath);
               if (file.exists()) {
                  FileUtils.deleteDir(rootPath);
               }

               file.mkdir();
               String url = ((DownloadData)second).url;
               // The archive path is rootPath plus /downloading.zip; a root of /x/pay gives
               // /x/pay/downloading.zip.
               final String zipPath = LogBuilder.join(new StringBuilder(), ((LocalPayState)first).rootPath, "/downloading.zip");
               DataManager manager = (DataManager)payload;

               try {
                  HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                  connection.connect();
                  // Any status other than 200 becomes an IOException and ends in the catch below.
                  if (connection.getResponseCode() != 200) {
                     throw new IOException("Server returned HTTP " + connection.getResponseCode());
                  }

                  connection.getContentLength();
                  file = new File(zipPath);
                  // A leftover archive from an earlier attempt is removed before writing.
                  if (file.exists()) {
                     file.delete();
                  }

                  try (
                     final InputStream input = connection.getInputStream();
                     final FileOutputStream output = new FileOutputStream(file);
                  ) {
                     // Copies in 4096-byte chunks until read returns -1 at end of stream.
                     byte[] buffer = new byte[4096];

                     while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                           break;
                        }

                        output.write(buffer, 0, read);
                     }

                     // Runs inside the try-with-resources body, so both streams are still open
                     // when verifyAndUnzip is called.
                     manager.verifyAndUnzip();
                  }
               } catch (Throwable error) {
                  manager.getClass();
                  // Any failure, from connecting through unzipping, is logged and clears the
                  // downloading flag on the LocalPayState that getExtra returns.
                  MathUtils.logError(error);
                  LocalPayState state = (LocalPayState)manager.getExtra();
                  state.downloading = false;
                  return;
               }

               return;
            }
         case 4:
            {
               try {
                  // Uses the request's own activity; if it is null, ErrActNull2 is recorded and
                  // logInfo.c is used when non-null, otherwise nothing is launched.
                  if (((PayRequest)first).activity != null) {
                     ((PayRequest)first).activity.startActivity((Intent)second);
                  } else {
                     FileUtils.recordEvent(((PayRequest)first).logInfo, "biz", "ErrActNull2", "");
                     if (((PayRequest)first).logInfo.c != null) {
                        ((PayRequest)first).logInfo.c.startActivity((Intent)second);
                     }
                  }
               } catch (Throwable error) {
                  // On a launch failure the error is recorded, failure handling runs, and the
                  // status is set to scheme_failed for the waiting side.
                  FileUtils.recordError(((PayRequest)first).logInfo, "biz", "ErrActEx2", error);
                  PayRequest request = (PayRequest)first;
                  AdUtils.handleFailure(request.activity, request.logInfo, "startActivityEx");

                  // notify needs the monitor of payload, so it must be held here; a null payload
                  // makes synchronized throw NullPointerException.
                  synchronized(payload) {
                     try {
                        ((PayRequest)first).status = "scheme_failed";
                        // Wakes one thread waiting on payload so it can read the scheme_failed
                        // status.
                        payload.notify();
                     } catch (Throwable notifyError) {
                        FileUtils.recordError(((PayRequest)first).logInfo, "biz", "BSAResultEx", notifyError);
                        return;
                     }

                     return;
                  }
               }

               return;
            }
         case 5:
            {
               View child = (View)payload;
               // A null child ends the loop without scheduling more frames.
               if (child != null) {
                  AppBarDragBehavior behavior = (AppBarDragBehavior)first;
                  if (behavior.scroller != null) {
                     // While the scroller is still moving, its current Y is applied and this
                     // runnable is reposted for the next animation frame, repeating until the
                     // fling stops.
                     if (behavior.scroller.computeScrollOffset()) {
                        behavior.scrollToOffset((CoordinatorLayout)second, child, behavior.scroller.getCurrY());
                        ViewCompat.postOnAnimation(child, this);
                     } else {
                        CoordinatorLayout parent = (CoordinatorLayout)second;
                        Object baseBehavior = behavior;
                        AppBarLayout appBar = (AppBarLayout)child;
                        // Once the fling ends the child is treated as an AppBarLayout; the lift
                        // step runs only for bars with lift-on-scroll enabled.
                        AppBarAccess.onFlingFinished(baseBehavior, parent, appBar);
                        if (appBar.isLiftOnScroll()) {
                           AppBarAccess.liftForScrollingChild(appBar, parent);
                        }
                     }
                  }
               }

               return;
            }
         case 6:
            {
               ((ViewLayoutHelper)first).updateAnchor((View)second, (FrameLayout)payload);
               return;
            }
         case 7:
            {
               ((IEnhancedDataMessageCallbackService)second).processMessage((EnhanceDataMessage)payload);
               return;
            }
         case 8:
            {
               DatabaseHelper helper = (DatabaseHelper)second;

               try {
                  // Exceptions from call, or from setResult itself, go to setException; Errors are
                  // not caught and propagate out of run.
                  helper.setResult(((Callable)payload).call());
               } catch (Exception error) {
                  helper.setException(error);
               }

               return;
            }
         case 9:
            {
               ((DrawAdLoader)first).loadAd(((Context)second).getApplicationContext(), (AdConfig)payload);
               AdThreadPool.finish(PayActionRunnable.class.getName(), ((Context)second).getApplicationContext());
               return;
            }
         case 10:
            {
               ((SplashAdLoader)first).loadAd(((Context)second).getApplicationContext(), (AdConfig)payload);
               AdThreadPool.finish(PayActionRunnable.class.getName(), ((Context)second).getApplicationContext());
               return;
            }
         case 11:
            {
               ((KsFullVideoLoader)first).loadAd((AdConfig)second);
               AdThreadPool.finish(PayActionRunnable.class.getName(), (Context)payload);
               return;
            }
         case 12:
            {
               ((InterstitialLoader)first).loadAd((AdConfig)second);
               AdThreadPool.finish(PayActionRunnable.class.getName(), (Context)payload);
               return;
            }
         case 13:
            {
               ((RewardAdLoader)first).loadRewardAd((AdConfig)second);
               // Kinds 13 and 14 also take the AdConfig from second but convert the payload
               // Context to its application context.
               AdThreadPool.finish(PayActionRunnable.class.getName(), ((Context)payload).getApplicationContext());
               return;
            }
         case 14:
            {
               ((BannerAdLoader)first).loadAd((AdConfig)second);
               AdThreadPool.finish(PayActionRunnable.class.getName(), ((Context)payload).getApplicationContext());
               return;
            }
         case 15:
            {
               ((AdRequestConfig)first).request((AdConfig)second, (Context)payload);
               AdThreadPool.finish(PayActionRunnable.class.getName(), (Context)payload);
               return;
            }
         case 16:
            {
               HashMap requestMap = AdRequestManager.requestMap;
               ((AdRequestManager)first).request(((Context)second).getApplicationContext(), (AdConfig)payload);
               AdThreadPool.finish(PayActionRunnable.class.getName(), ((Context)second).getApplicationContext());
               return;
            }
         default:
            {
               HashMap requestMap = UnifiedAdRequest.requestMap;
               ((UnifiedAdRequest)first).request((Context)second, (AdConfig)payload);
               AdThreadPool.finish(PayActionRunnable.class.getName(), (Context)second);
            }
      }
   }
}
