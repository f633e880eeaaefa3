/*
 * Shows an app-update prompt for an AppBean and drives the download of the new APK. onCreate binds
 * the views, fills in the version text and change list, and reuses a cached APK when its
 * versionName matches. It also wires the close and upgrade buttons to TrackingClickListener.
 * startDownload either posts a finished file to the main handler or starts an OkHttp download.
 * That download's DownloadCallback updates progress, downloading and apkFile and posts button
 * updates back through mainHandler. refreshButtons derives the active button's label and
 * clickability from that shared state, and show() refreshes it and reports the popup to
 * PopupTracker.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.PageViewTracker;
import app.analytics.PopupTracker;
import app.checks.AppUtils;
import app.checks.StatUtils;
import ui.ToastUtils;
import app.network2.ApkDownloadCallback;
import app.security.PinConfig;
import app.security.SslConfig;
import app.text.StringUtils;
import app.core.YuanPriceUtils;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.AppBean;

import androidx.constraintlayout.helper.widget.ActionRunnable;

import java.io.File;
import java.net.Proxy;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class UpdateDialog extends Dialog {
    public static final int defaultIndex = 0;
    public final AppBean appBean;
    /**
     * Set either from a cached APK in onCreate or by DownloadCallback on completion. It counts as
     * ready only while it exists, is non-empty and progress is at least 100.
     */
    public File apkFile;
    public Function0 callback;
    /**
     * True from the start of startDownload until DownloadCallback reports failure or completion.
     */
    public boolean downloading;
    public LinearLayout actionsLayout;
    public TextView forceUpgradeButton;
    public final String eventName;
    public LinearLayout listLayout;
    /**
     * Bound to the main looper, so download callbacks on other threads can post view updates to
     * the main thread.
     */
    public final Handler mainHandler;
    /**
     * A percent in 0..100, written by startDownload, DownloadCallback and the cached-file check in
     * onCreate.
     */
    public int progress;
    /**
     * Empty by default, in which case show() falls back to the last tracked page name.
     */
    public String sourceId;
    public TextView upgradeButton;
    public TextView versionText;

    public UpdateDialog(Activity context, AppBean appBean) {
        super(context);
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(appBean, "appBean");
        this.appBean = appBean;
        this.sourceId = "";
        this.eventName = "version_upgrade";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * An is_force_update() value of 1 selects the force-upgrade button; any other value selects
     * the normal one. The result is null until onCreate has found the views.
     */
    public final TextView currentButton() {
        if (this.appBean.is_force_update() == 1) {
            return this.forceUpgradeButton;
        }
        return this.upgradeButton;
    }

    public final void startDownload() {
        File file = this.apkFile;
        // The file is handed on instead of downloaded again only when not downloading, the file
        // exists and is non-empty, and progress has reached 100. For example, a 0-byte file starts
        // a new download.
        if (!this.downloading && file != null && file.exists() && file.length() > 0 && this.progress >= 100) {
            this.mainHandler.post(new ActionRunnable(file, 14));
            return;
        }
        // A call while downloading is true does nothing, so repeated taps cannot start parallel
        // downloads.
        if (!this.downloading) {
            this.downloading = true;
            // Resetting progress to 0 also makes any old apkFile count as not ready until this
            // download completes.
            this.progress = 0;
            TextView currentButton = currentButton();
            if (currentButton != null) {
                currentButton.setClickable(false);
            }
            if (currentButton != null) {
                currentButton.setText("下载:0%");
            }
            String downloadUrl = this.appBean.getDownload_url();
            DownloadCallback downloadCallback = new DownloadCallback(this);
            AppUtils.checkNotNullParameter(downloadUrl, "url");
            // retryOnConnectionFailure lets OkHttp retry a request after a connection-level
            // failure.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder().retryOnConnectionFailure(true);
            // Each StatUtils check adds one setting to the same builder: no proxy, SslConfig's
            // settings, or PinConfig's certificate pinner.
            if (!StatUtils.shouldAllow()) {
                builder.proxy(Proxy.NO_PROXY);
            }
            if (StatUtils.isTestHost()) {
                SslConfig.applyToBuilder(builder);
            }
            if (StatUtils.shouldBlock()) {
                builder.certificatePinner((CertificatePinner) PinConfig.lazyFactory.getValue());
            }
            // enqueue runs the call asynchronously. Results come back through ApkDownloadCallback,
            // which is given the DownloadCallback.
            builder.build().newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new ApkDownloadCallback(downloadCallback));
        }
    }

    /**
     * While downloading, the button shows 下载:N% and cannot be clicked. Otherwise a ready file
     * shows 立即安装 and anything else shows 立即体验, and both are clickable.
     */
    public final void refreshButtons() {
        TextView currentButton = currentButton();
        if (currentButton == null) {
            return;
        }
        if (this.downloading) {
            currentButton.setClickable(false);
            currentButton.setText("下载:" + this.progress + "%");
            return;
        }
        File file = this.apkFile;
        if (file != null && file.exists() && file.length() > 0 && this.progress >= 100) {
            currentButton.setClickable(true);
            currentButton.setText("立即安装");
        } else {
            currentButton.setClickable(true);
            currentButton.setText("立即体验");
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.rj, null));
        }
        setContentView(R.layout.d5);
        this.versionText = (TextView) findViewById(R.id.updateAppPopupTxtVersion);
        this.forceUpgradeButton = (TextView) findViewById(R.id.updateAppPopupBtnForceUpgrade);
        this.actionsLayout = (LinearLayout) findViewById(R.id.updateAppPopupPopupActions);
        this.listLayout = (LinearLayout) findViewById(R.id.updateAppPopupListContent);
        this.upgradeButton = (TextView) findViewById(R.id.updateAppPopupBtnUpgrade);
        TextView textView = this.versionText;
        // versionText is required, while the other views are null-checked wherever they are used.
        AppUtils.checkNotNull(textView);
        textView.setText("v" + this.appBean.getVersion());
        Collection<String> detailList = (Collection) this.appBean.getDetail_list();
        // Existing rows are replaced only when the list is non-empty. A null or empty list leaves
        // listLayout as inflated.
        if (detailList != null && !detailList.isEmpty()) {
            ViewGroup viewGroup = this.listLayout;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            for (String detail : this.appBean.getDetail_list()) {
                // Rows are inflated with a null parent, so the layout params on their XML root are
                // not applied when they are added to listLayout.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.l6, null);
                ((TextView) itemView.findViewById(R.id.updateAppPopupListItemTxtContent)).setText(detail);
                ViewGroup listGroup = this.listLayout;
                if (listGroup != null) {
                    listGroup.addView(itemView);
                }
            }
        }
        Toast toast = ToastUtils.toast;
        String cacheDirPath = app.ui.AppUtils.getCacheDirPath();
        // A cached gdhs-app.apk is reused only when it is non-empty and its versionName equals the
        // bean's version as a string; for version 3.2 it must read exactly "3.2". Otherwise
        // apkFile stays unset and progress stays 0.
        File file = new File(cacheDirPath, "gdhs-app.apk");
        if (file.exists() && file.length() > 0) {
            PackageInfo archiveInfo = getContext().getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
            if (archiveInfo != null && String.valueOf(this.appBean.getVersion()).equals(archiveInfo.versionName)) {
                this.apkFile = file;
                this.progress = 100;
            }
        }
        // Runs after apkFile and progress are settled, so the label reflects a reused file.
        refreshButtons();
        // Back does not close the dialog.
        setCancelable(false);
        // A forced update hides the actions row (8 is View.GONE) and shows the single force button
        // (0 is View.VISIBLE). A normal update does the reverse.
        if (this.appBean.is_force_update() == 1) {
            LinearLayout actions = this.actionsLayout;
            if (actions != null) {
                actions.setVisibility(8);
            }
            TextView forceButton = this.forceUpgradeButton;
            if (forceButton != null) {
                forceButton.setVisibility(0);
            }
        } else {
            LinearLayout actions = this.actionsLayout;
            if (actions != null) {
                actions.setVisibility(0);
            }
            TextView forceButton = this.forceUpgradeButton;
            if (forceButton != null) {
                forceButton.setVisibility(8);
            }
        }
        ((TextView) findViewById(R.id.updateAppPopupBtnClose)).setOnClickListener(new TrackingClickListener(this, 0));
        TextView upgrade = this.upgradeButton;
        if (upgrade != null) {
            upgrade.setOnClickListener(new TrackingClickListener(this, 1));
        }
        TextView forceUpgrade = this.forceUpgradeButton;
        if (forceUpgrade != null) {
            forceUpgrade.setOnClickListener(new TrackingClickListener(this, 2));
        }
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // Refreshing on each show picks up any state that changed while the dialog was hidden.
        refreshButtons();
        String lastPageName = this.sourceId;
        // sourceId takes precedence. When it is empty, the last page name from PageViewTracker is
        // used, and if that is empty too no show event is sent.
        if (StringUtils.isEmpty(lastPageName)) {
            Object lock = PageViewTracker.lock;
            lastPageName = PageViewTracker.getLastPageName();
        }
        if (!StringUtils.isEmpty(lastPageName)) {
            ConcurrentHashMap shownPopups = PopupTracker.shownPopups;
            PopupTracker.trackPopupShow(lastPageName, this.eventName, null, null, 28);
        }
    }
}
