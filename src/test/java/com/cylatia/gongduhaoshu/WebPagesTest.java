package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;
import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PreferenceStore;
import app.dialog.CommentDialog;
import app.dialog.PrivacyDialog;
import app.ui.listener.MineFragment;
import app.ui.listener.MineFragment2;
import cc.youshu.gongdu.R;

/** Web pages: the agreement articles from the backend stand-in, youshugd:// links and the pages' JavaScript bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
  /**
   * Root URL returned by AppBackend.start(). Relative paths such as "/page/1" are expected to load
   * as base + path.
   */
  private String base;

  @Before
  public void startBackend() {
    TestDevice.online();
    // online() already starts the backend; the value start returns here is kept as the prefix for
    // expected URLs.
    base = backend.AppBackend.start();
  }

  @Test
  public void privacyAgreementLinkOpensTheArticleFromTheBackend() throws Exception {
    // With is_agree false, the splash shows the privacy dialog, which it adds as a fragment tagged
    // "userDialog".
    PreferenceStore.putBoolean("is_agree", false);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Idling commits the pending fragment transaction, so findFragmentByTag can see the dialog.
    shadowOf(Looper.getMainLooper()).idle();
    PrivacyDialog dialog = (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("userDialog");
    TextView text = dialog.binding.launchPagePopupTxtContent;
    Spanned spanned = (Spanned) text.getText();
    // The first clickable span of the dialog's text is the link that must open the agreement
    // article (article_type=1).
    spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);

    WebViewOnlyShowActivity page = (WebViewOnlyShowActivity) open(shadowOf(splash).getNextStartedActivity());
    String url = shadowOf(platform(page.getMBinding().webview)).getLastLoadedUrl();
    assertEquals(base + "/article?article_type=1", url);
    assertTrue(fetch(url).contains("用户协议"));
  }

  @Test
  public void aPageSendsAnAppLinkThroughItsBridgeAndTheLinkOpensThePageItNames() throws Exception {
    MyWebViewActivity web = (MyWebViewActivity) open(new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
        .putExtra("url", base + "/page/3"));
    WebView platform = platform(web.getMBinding().webView.webView);
    // Each bridge method takes one JSON string; this one sets the title bar text.
    callBridge(platform, "resetNavigationBartitle", "{\"title\":\"签约协议\"}");
    assertEquals("签约协议", web.getMBinding().titleBar.titleTv.getText().toString());
    // The scheme is nested under data.scheme; the page turns it into an ACTION_VIEW intent rather
    // than loading it.
    callBridge(platform, "webToApp", "{\"data\":{\"scheme\":\"youshugd://h5?url=/page/kefu\"}}");

    Intent link = shadowOf(web).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    // The link resolves to a handler activity, which starts the web page from the application
    // context. That is why the next intent is read from the application's shadow, not from the
    // activity's.
    open(link);
    MyWebViewActivity linked = (MyWebViewActivity) open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    String url = shadowOf(platform(linked.getMBinding().webView.webView)).getLastLoadedUrl();
    assertEquals(base + "/page/kefu", url);
    assertTrue(fetch(url).contains("在线客服"));
  }

  @Test
  public void eachPagesBridgeLoadsWebLinksInPlaceAndAnAppLinkOpensTheTabItNames() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The first two pages get a relative path and must prefix it with base; the system page is
    // given a full URL.
    WebViewOnlyShowActivity only = (WebViewOnlyShowActivity) open(new Intent(app, WebViewOnlyShowActivity.class).putExtra("url", "/page/1"));
    WebViewActivity page = (WebViewActivity) open(new Intent(app, WebViewActivity.class).putExtra("url", "/page/1"));
    SystemWebViewActivity system = (SystemWebViewActivity) open(new Intent(app, SystemWebViewActivity.class).putExtra("url", base + "/page/1"));
    assertEquals(base + "/page/1", shadowOf(platform(only.getMBinding().webview)).getLastLoadedUrl());
    assertEquals(base + "/page/1", shadowOf(platform(page.getMBinding().webView)).getLastLoadedUrl());

    // SystemWebViewActivity uses the platform WebView directly, so platform() is not applied to
    // it.
    WebView[] views = {platform(only.getMBinding().webview), platform(page.getMBinding().webView), system.getMBinding().webview};
    for (WebView view : views) {
      // A web URL in the JSON url field loads in the same view instead of starting an activity.
      callBridge(view, "webToApp", "{\"url\":\"" + base + "/page/2\"}");
      assertEquals(base + "/page/2", shadowOf(view).getLastLoadedUrl());
      callBridge(view, "webToApp", "youshugd://main?tab_index=2");
      Intent link = shadowOf(app).getNextStartedActivity();
      assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    Activity scheme = open(new Intent(Intent.ACTION_VIEW, Uri.parse("youshugd://main?tab_index=2")));
    MainActivity main = (MainActivity) open(shadowOf(scheme).getNextStartedActivity());
    // tab_index is zero-based, so 2 selects the third bottom tab.
    assertEquals(2, ((TabLayout) main.findViewById(cc.youshu.gongdu.R.id.bottomTabLayout)).getSelectedTabPosition());
  }

  @Test
  public void anAppLinkFollowedInTheArticlePageOpensWebPagesButNoLocalFile() {
    WebViewOnlyShowActivity only = (WebViewOnlyShowActivity) open(
        new Intent(RuntimeEnvironment.getApplication(), WebViewOnlyShowActivity.class).putExtra("url", "/page/1"));
    WebView view = platform(only.getMBinding().webview);
    follow(view, "youshugd://h5?url=" + Uri.encode(base + "/page/2"));
    assertEquals(base + "/page/2", shadowOf(view).getLastLoadedUrl());
    follow(view, "youshugd://h5?url=" + Uri.encode("file:///data/data/cc.youshu.gongdu/shared_prefs/app.xml"));
    assertEquals(base + "/page/2", shadowOf(view).getLastLoadedUrl());
  }

  /** What the page does when a link in it is tapped: the web view asks the page's client whether the app takes it. */
  private static void follow(WebView view, String link) {
    // A main-frame GET with a user gesture and no headers, as a tap on a link would give; only
    // getUrl matters to what is checked here.
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(link); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
    });
  }

  @Test
  public void aBooksShopEntryInTheCommentDialogOpensTheGoodsInTheYouzanShop() throws Exception {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.signIn("13800138071");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SuperShortVideoView feed = FeedTest.playingFeed(main);
    // Drags from 80% to 20% of the list's height, scrolling to the second video at position 1.
    FeedTest.drag(feed.recyclerView, 0.8f, 0.2f);
    assertTrue(TestDevice.await(() -> feed.currentPosition == 1 && feed.isPlaying()));
    feed.getCurrentControllerView().mBinding.commentIcon.performClick();
    CommentDialog dialog = feed.commentDialog;
    // Video 1 is expected to carry a bound shop item, so the comment dialog shows the entry with
    // its title.
    assertTrue(dialog.bindShopView.isShown());
    assertEquals("小馆同款海鲜礼盒", dialog.bindShopTitle.getText().toString());

    dialog.bindShopView.performClick();
    // the Youzan shop page (no X5 core here) shows the goods in the system web view
    YouzanShopActivity shop = (YouzanShopActivity) open(shadowOf(main).getNextStartedActivity());
    assertEquals("小馆同款海鲜礼盒", shop.getMBinding().titleBinding.titleTv.getText().toString());
    SystemWebViewActivity system = (SystemWebViewActivity) open(shadowOf(shop).getNextStartedActivity());
    // The expected URL is read from the same feed item the dialog was opened on.
    String goods = ((VideoBean) feed.adapter.getItems().get(1)).getBind_shop_info().getApp_url();
    assertEquals(goods, shadowOf(system.getMBinding().webview).getLastLoadedUrl());
  }

  @Test
  public void theHomeWidgetBannersAndMessageEntryOpenTheirPages() throws Exception {
    PreferenceStore.putBoolean("is_agree", true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    FeedTest.signIn(main);
    View widget = main.findViewById(R.id.widget_iv);
    // The widget turns visible only after its data arrives from the backend, hence the wait.
    assertTrue(TestDevice.await(() -> widget.getVisibility() == View.VISIBLE));
    widget.performClick();
    assertEquals(base + "/page/3", loaded(shadowOf(main).getNextStartedActivity()));

    BenefitsTest.tapTab(main, 2);
    View benefitBanner = main.findViewById(R.id.banner);
    // Banner items appear after loading, so the test waits until some descendant is shown and
    // clickable.
    assertTrue(TestDevice.await(() -> clickable(benefitBanner) != null));
    clickable(benefitBanner).performClick();
    assertEquals(base + "/page/3", loaded(shadowOf(main).getNextStartedActivity()));

    BenefitsTest.tapTab(main, 3);
    main.findViewById(R.id.minePageBtnMessage).performClick();
    String messages = loaded(shadowOf(main).getNextStartedActivity());
    assertEquals(base + "/siteMessage", messages);
    // fetch confirms the backend really serves the message page at that URL.
    assertTrue(fetch(messages).contains("消息"));

    MineFragment2 mine = (MineFragment2) main.getSupportFragmentManager().findFragmentByTag("fragment3");
    IncomeKit.mineTab(mine, 3, MineFragment.class);
    View mineBanner = main.findViewById(R.id.minePageGDDRMTabBanner);
    assertTrue(TestDevice.await(() -> clickable(mineBanner) != null));
    clickable(mineBanner).performClick();
    assertEquals(base + "/page/1", loaded(shadowOf(main).getNextStartedActivity()));
  }

  /** The URL that the web page opened by this intent loaded. */
  private static String loaded(Intent intent) {
    MyWebViewActivity page = (MyWebViewActivity) open(intent);
    return shadowOf(platform(page.getMBinding().webView.webView)).getLastLoadedUrl();
  }

  /** The first view under root (a banner) that shows and can be tapped. */
  private static View clickable(View root) {
    // Depth-first and pre-order: a parent with a click listener wins over its children. Returns
    // null when nothing under root is both shown and clickable.
    if (root.hasOnClickListeners() && root.isShown()) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = clickable(((ViewGroup) root).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Starts the activity that the app's intent resolves to, as the system would. */
  private static Activity open(Intent intent) {
    assertNotNull("an activity was started", intent);
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    // Resolving through the package manager fails here if the manifest has no matching activity,
    // just as a real start would.
    assertNotNull("the manifest declares an activity for " + intent, info);
    try {
      Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      // Idling runs work the new activity posted to the main looper, such as its first page load,
      // before the test inspects it.
      shadowOf(Looper.getMainLooper()).idle();
      return activity;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The platform web view that the X5 stand-in hands its calls on to. */
  private static WebView platform(com.tencent.smtt.sdk.WebView x5) {
    // The wrapper's first child is the platform WebView that receives its loads and bridge
    // objects.
    return (WebView) x5.getChildAt(0);
  }

  /** What a page's script does: calls a method of the object the app added under "AndroidWebView". */
  private static void callBridge(WebView view, String method, String argument) throws Exception {
    Object bridge = shadowOf(view).getJavascriptInterface("AndroidWebView");
    Method m = bridge.getClass().getMethod(method, String.class);
    // Only methods annotated @JavascriptInterface are reachable from scripts, so a method missing
    // the annotation fails here even though reflection could call it.
    assertNotNull("pages can call " + method, m.getAnnotation(JavascriptInterface.class));
    m.invoke(bridge, argument);
    // Bridge methods may post their work to the main looper; idling lets it finish before the
    // caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String fetch(String url) throws Exception {
    // Reads the whole response body and decodes it as UTF-8, so Chinese page text can be matched.
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
