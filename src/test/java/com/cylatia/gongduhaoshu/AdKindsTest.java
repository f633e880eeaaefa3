/*
 * Loads each ad form through the ad SDK's TTAdNative API with mediation on. Each code id's prefix,
 * the text before the first '-', names the network expected to serve it. The ad is then shown on
 * MainActivity's content view and tapped or closed as each test asks. Every listener is a
 * recording proxy: heard collects the names of its calls in order, and handedOver keeps the latest
 * call's arguments, from which the loaded ad is taken. Each phase clears heard before the next
 * listener is attached, so the exact lists compared hold only show-time calls.
 */
package com.cylatia.gongduhaoshu;

import static com.cylatia.gongduhaoshu.BenefitsTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.PreferenceStore;

/**
 * Job 17: the ad forms the app's code never asks for, asked for on an app page through the Pangle
 * SDK's API as an app asks, with code ids that a network's slot serves: the mediation SDK loads the
 * network's adapter (Kuaishou's, Tencent GDT's) and the adapter's ad is loaded, shown, clicked and
 * closed through that network's SDK. (The reward video the app asks for itself: AdsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdKindsTest {
  /**
   * The template ad's calls once it is rendered, shown, clicked and dismissed; a draw ad without a
   * close button stops after the first three.
   */
  private static final List<String> CLOSED = Arrays.asList("onRenderSuccess", "onAdShow", "onAdClicked", "onAdDismiss");
  /**
   * Every proxy listener writes here; a new test instance starts it empty, so the first load needs
   * no clear.
   */
  private final List<String> heard = new ArrayList<>();
  /**
   * The latest call's arguments: the ad or ad list at index 0 after a load callback, or code and
   * message after onError; Proxy passes null for a call with no arguments.
   */
  private Object[] handedOver;
  private MainActivity main;

  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Mediation is turned on before any load, so every load call below goes through it.
    TTAdSdk.init(main.getApplicationContext(), new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useMediation(true).build());
    TTAdSdk.start(null);
  }

  @Test
  public void aSplashShowsInTheContainerAndIsClickedAndSkipped() {
    for (String codeId : new String[] {"ks-2002", "gdt-2002"}) {
      heard.clear();
      // The splash is read from handedOver right after onSplashRenderSuccess is heard, before
      // another call can replace it.
      adNative().loadSplashAd(slot(codeId), listener(TTAdNative.CSJSplashAdListener.class), 3000);
      assertTrue(codeId, TestDevice.await(() -> heard.contains("onSplashRenderSuccess")));
      CSJSplashAd ad = (CSJSplashAd) handedOver[0];
      heard.clear();
      ad.setSplashAdListener(listener(CSJSplashAd.SplashAdListener.class));
      ViewGroup container = container();
      ad.showSplashView(container);
      assertTrue(codeId, TestDevice.await(() -> heard.contains("onSplashAdShow")));
      // The click goes to the ad's first child view; the close is the tap on the 跳过 text.
      container.getChildAt(0).performClick();
      tap(container, "跳过");
      assertTrue(codeId, TestDevice.await(() -> heard.contains("onSplashAdClose")));
      assertEquals(codeId, Arrays.asList("onSplashAdShow", "onSplashAdClick", "onSplashAdClose"), heard);
      // For "ks-2002" the expected SDK name is "ks", the text before the first '-'.
      assertEquals(codeId.substring(0, codeId.indexOf('-')), ad.getMediationManager().getShowEcpm().getSdkName());
    }
  }

  @Test
  public void aFullScreenVideoPlaysToTheEndAndCloses() {
    for (String codeId : new String[] {"ks-2003", "gdt-2003"}) {
      assertEquals(codeId, Arrays.asList("onAdShow", "onVideoComplete", "onAdClose"), showFullScreen(codeId, false));
    }
  }

  @Test
  public void anInterstitialShowsAndIsClickedAndClosed() {
    // Kuaishou's interstitial plays a video and closes by itself; GDT's is a page the user closes.
    assertEquals(Arrays.asList("onAdShow", "onAdVideoBarClick", "onVideoComplete", "onAdClose"), showFullScreen("ks-interstitial-2004", true));
    assertEquals(Arrays.asList("onAdShow", "onAdVideoBarClick", "onAdClose"), showFullScreen("gdt-interstitial-2004", true));
  }

  @Test
  public void aGdtRewardVideoRewardsOnceWatchedToTheEnd() {
    adNative().loadRewardVideoAd(slot("gdt-2006"), listener(TTAdNative.RewardVideoAdListener.class));
    // Waits for the cached callback, whose first argument is the loaded reward ad.
    assertTrue(TestDevice.await(() -> heard.contains("onRewardVideoCached")));
    TTRewardVideoAd ad = (TTRewardVideoAd) handedOver[0];
    heard.clear();
    ad.setRewardAdInteractionListener(listener(TTRewardVideoAd.RewardAdInteractionListener.class));
    ad.showRewardVideoAd(main);
    assertTrue(TestDevice.await(() -> heard.contains("onVideoComplete")));
    // The ad stays until its 关闭 text is tapped, and both reward calls must come before
    // onVideoComplete.
    tap(content(), "关闭");
    assertEquals(Arrays.asList("onAdShow", "onRewardVerify", "onRewardArrived", "onVideoComplete", "onAdClose"), heard);
    assertEquals("gdt", ad.getMediationManager().getShowEcpm().getSdkName());
  }

  @Test
  public void aFeedAdRendersOnThePageAndIsClickedAndClosed() {
    assertEquals(CLOSED, showTemplate("ks-2005", TTAdNative::loadNativeExpressAd));
    assertEquals(CLOSED, showTemplate("gdt-2005", TTAdNative::loadNativeExpressAd));
  }

  @Test
  public void aBannerRendersOnThePageAndIsClickedAndClosed() {
    assertEquals(CLOSED, showTemplate("ks-2007", TTAdNative::loadBannerExpressAd));
    assertEquals(CLOSED, showTemplate("gdt-2007", TTAdNative::loadBannerExpressAd));
  }

  @Test
  public void aDrawAdRendersOnThePageAndIsClicked() {
    // Kuaishou's draw ad is a full-screen video in the feed, with no close button.
    assertEquals(CLOSED.subList(0, 3), showTemplate("ks-2001", TTAdNative::loadExpressDrawFeedAd));
    assertEquals(CLOSED, showTemplate("gdt-2001", TTAdNative::loadExpressDrawFeedAd));
  }

  @Test
  public void aSlotTheNetworkCannotServeFailsTheLoadWithTheNetworksAnswer() {
    adNative().loadFullScreenVideoAd(slot("ks-video"), listener(TTAdNative.FullScreenVideoAdListener.class));
    assertTrue(TestDevice.await(() -> heard.contains("onError")));
    // onError hands over a code and a message, compared here as a two-element list.
    assertEquals(Arrays.asList(80001, "代码位不合法"), Arrays.asList(handedOver));
  }

  /** Loads and shows a full-screen ad (tapping its page, when asked), closes it if it stays, and answers what its listener heard. */
  private List<String> showFullScreen(String codeId, boolean tapIt) {
    heard.clear();
    adNative().loadFullScreenVideoAd(slot(codeId), listener(TTAdNative.FullScreenVideoAdListener.class));
    assertTrue(codeId, TestDevice.await(() -> heard.contains("onFullScreenVideoCached")));
    TTFullScreenVideoAd ad = (TTFullScreenVideoAd) handedOver[0];
    heard.clear();
    ad.setFullScreenVideoAdInteractionListener(listener(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener.class));
    ad.showFullScreenVideoAd(main);
    assertTrue(codeId, TestDevice.await(() -> heard.contains("onAdShow")));
    if (tapIt) {
      // The tap goes to the most recently added child of the content view, where the test expects
      // the ad's page.
      content().getChildAt(content().getChildCount() - 1).performClick();
    }
    // Either call ends this wait, since a tapped ad may report its bar click before completion, or
    // instead of it.
    assertTrue(codeId, TestDevice.await(() -> heard.contains("onVideoComplete") || heard.contains("onAdVideoBarClick")));
    // Only a page still showing 关闭 is closed here; one that closes by itself has none.
    if (findText(content(), "关闭") != null) {
      tap(content(), "关闭");
    }
    assertTrue(codeId, TestDevice.await(() -> heard.contains("onAdClose")));
    assertEquals(codeId, codeId.substring(0, codeId.indexOf('-')), ad.getMediationManager().getShowEcpm().getSdkName());
    // Returns the live heard list, so callers compare it before the next helper call clears it.
    return heard;
  }

  /**
   * One shape for loadNativeExpressAd, loadBannerExpressAd and loadExpressDrawFeedAd, so
   * showTemplate takes any of them as a method reference.
   */
  private interface ExpressLoad {
    void load(TTAdNative adNative, AdSlot slot, TTAdNative.NativeExpressAdListener listener);
  }

  /** A template ad rendered and put on the page, tapped, and closed where it has a close button: what its listener heard. */
  private List<String> showTemplate(String codeId, ExpressLoad load) {
    heard.clear();
    load.load(adNative(), slot(codeId), listener(TTAdNative.NativeExpressAdListener.class));
    assertTrue(codeId, TestDevice.await(() -> heard.contains("onNativeExpressAdLoad")));
    // onNativeExpressAdLoad hands over a list of ads, and only the first is rendered.
    TTNativeExpressAd ad = ((List<TTNativeExpressAd>) handedOver[0]).get(0);
    heard.clear();
    ad.setExpressInteractionListener(listener(TTNativeExpressAd.AdInteractionListener.class));
    ad.render();
    ViewGroup page = container();
    page.addView(ad.getExpressAdView());
    assertTrue(codeId, TestDevice.await(() -> heard.contains("onAdShow")));
    ((ViewGroup) ad.getExpressAdView()).getChildAt(0).performClick();
    // No wait follows the click above or this close, so the click and dismiss calls must already
    // be heard for the CLOSED comparison to pass.
    if (findText(page, "关闭") != null) {
      tap(page, "关闭");
    }
    assertEquals(codeId, codeId.substring(0, codeId.indexOf('-')), ad.getMediationManager().getShowEcpm().getSdkName());
    return heard;
  }

  private TTAdNative adNative() {
    return TTAdSdk.getAdManager().createAdNative(main);
  }

  private static AdSlot slot(String codeId) {
    return new AdSlot.Builder().setCodeId(codeId).build();
  }

  private ViewGroup content() {
    return main.findViewById(android.R.id.content);
  }

  /** An empty container on the page. */
  private ViewGroup container() {
    // A new FrameLayout appended to the content view gives each ad an empty parent of its own.
    FrameLayout container = new FrameLayout(main);
    content().addView(container);
    return container;
  }

  private static void tap(View root, String text) {
    findText(root, text).performClick();
  }

  /** A listener of that type that writes down each call it hears and keeps what the last call handed over. */
  @SuppressWarnings("unchecked")
  private <T> T listener(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      // Object's own methods are answered without recording, so equals, hashCode or toString on a
      // listener adds nothing to heard; equality is by identity and toString gives the interface
      // name.
      if (method.getDeclaringClass() == Object.class) {
        return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
      }
      heard.add(method.getName());
      handedOver = args;
      return null;
    });
  }
}
