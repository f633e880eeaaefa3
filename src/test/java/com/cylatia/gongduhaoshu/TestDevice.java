package com.cylatia.gongduhaoshu;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The test device: a fresh install (the app's preference store outlives a test in this JVM, so it is
 * emptied), on Wi-Fi with internet, and the app's backend stand-in running on this machine.
 */
final class TestDevice {
  private TestDevice() {}

  static void online() {
    app.core.PreferenceStore.prefs.edit().clear().commit();
    backend.AppBackend.start();
    ConnectivityManager manager =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
  }

  /** Runs the main looper until the condition holds (the backend answers on other threads), for 10 s at most. */
  static boolean await(BooleanSupplier done) {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    return done.getAsBoolean();
  }

  /** The WeChat app is installed (the WeChat stand-in, signed as WeChat is, with its meta-data and provider). */
  static void installWeChat() {
    android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
    weChat.packageName = "com.tencent.mm";
    weChat.applicationInfo = new android.content.pm.ApplicationInfo();
    weChat.applicationInfo.packageName = weChat.packageName;
    weChat.applicationInfo.metaData = new android.os.Bundle();
    weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", backend.WeChat.OPEN_SDK_VERSION);
    weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", backend.WeChat.PAY_ENTRY);
    org.robolectric.Robolectric.setupContentProvider(backend.WeChat.Provider.class, "com.tencent.mm.sdk.comm.provider");
    weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(backend.WeChat.SIGNATURE)};
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
  }

  /** The user solves the captcha page of the shown captcha dialog: the page hands its result to the app. */
  static void passCaptcha() throws Exception {
    app.dialog.CaptchaDialog captcha = (app.dialog.CaptchaDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) captcha.webView).getChildAt(0);
    ((app.dialog.CaptchaJsBridge) shadowOf(page).getJavascriptInterface("testInterface"))
        .getVerifyResult("{\"data\":\"passed\",\"callback\":\"onVerified\"}");
  }

  /** The 6-digit code of the latest SMS the phone got. */
  static String smsCode(String mobile) {
    return String.valueOf(backend.Sms.latest(mobile)).replaceAll("\\D*(\\d{6}).*", "$1");
  }

  /** Signs in on the app's SMS-code sign-in page with that number (a new number is a new user; with no area
   * yet, the app then starts its welcome page). */
  static void signIn(String mobile) throws Exception {
    org.robolectric.android.controller.ActivityController<com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity> controller =
        org.robolectric.Robolectric.buildActivity(com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity.class).setup();
    com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity page = controller.get();
    app.binding.PhoneCodeLoginBinding b = page.getMBinding();
    b.inputPhone.setText(mobile);
    b.btnGetCode.performClick();
    passCaptcha();
    await(() -> !"获取验证码".contentEquals(b.btnGetCode.getText()));
    b.btnCheck.setChecked(true);
    b.inputCode.setText(smsCode(mobile));
    b.btnConfirm.performClick();
    if (!await(page::isFinishing)) {
      throw new AssertionError("sign-in failed: " + b.txtNotice.getText());
    }
    controller.pause().stop().destroy();
  }

  /** The user allows the permissions the activity asked for last. */
  static void allow(android.app.Activity activity) {
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Saves what the screen shows to target/pictures/NAME.png: the activity's window, then each dialog or popup window
   * over it where it lies, dimmed behind as its window asks. The pixels are drawn under @GraphicsMode(NATIVE) (a run
   * with -Drobolectric.graphicsMode=NATIVE); otherwise the picture is blank. */
  static void picture(String name) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
    java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
    views.setAccessible(true);
    android.graphics.Bitmap picture = null;
    android.graphics.Canvas canvas = null;
    java.util.List<android.view.View> roots = new java.util.ArrayList<>();
    for (Object item : (java.util.List<?>) views.get(global)) {
      android.view.View root = (android.view.View) item;
      if (root.isShown() && root.getWidth() > 0 && root.getHeight() > 0
          && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
        roots.add(root);
      }
    }
    // the activity's window first, then the windows over it, in the order they were added
    roots.sort(java.util.Comparator.comparingInt(v -> ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type));
    for (android.view.View root : roots) {
      android.view.WindowManager.LayoutParams window = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
      android.graphics.Rect at = new android.graphics.Rect(window.x, window.y, window.x + root.getWidth(), window.y + root.getHeight());
      if (picture == null) {
        picture = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        canvas = new android.graphics.Canvas(picture);
      } else {
        if ((window.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
          canvas.drawColor(android.graphics.Color.argb((int) (window.dimAmount * 255), 0, 0, 0));
        }
        if (window.gravity != 0) {
          android.view.Gravity.apply(window.gravity, root.getWidth(), root.getHeight(),
              new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight()), window.x, window.y, at);
        }
      }
      canvas.save();
      canvas.translate(at.left, at.top);
      root.draw(canvas);
      canvas.restore();
    }
    new java.io.File("target/pictures").mkdirs();
    try (java.io.OutputStream out = new java.io.FileOutputStream("target/pictures/" + name + ".png")) {
      picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
