package com.cylatia.gongduhaoshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.InputDialogBinding;
import app.core.PreferenceStore;
import app.dialog.ModeDialog;
import app.ui.listener.MineFragment2;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  @Before
  public void signedIn() throws Exception {
    PreferenceStore.putBoolean("is_agree", true);
    TestDevice.online();
    TestDevice.signIn("13600000001");
  }

  static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent i = shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started from " + from, i);
    assertEquals(type.getName(), i.getComponent().getClassName());
    return Robolectric.buildActivity(type, i).setup().get();
  }

  @Test
  public void explore() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    MineFragment2 mine = SignInTest.minePage(main);
    mine.binding.avatar.performClick();
    ProfileActivity profile = next(main, ProfileActivity.class);
    TestDevice.await(() -> false);
    System.out.println("nick " + profile.getMBinding().txtNickname.getText());
    profile.getMBinding().btnNickname.performClick();
    ModeDialog d = (ModeDialog) ShadowDialog.getLatestDialog();
    InputDialogBinding in = (InputDialogBinding) d.binding;
    in.inputEt.setText("");
    in.saveTv.performClick();
    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    in.inputEt.setText("读书人");
    in.saveTv.performClick();
    TestDevice.await(() -> "读书人".equals(PreferenceStore.getUser().getNickname()));
    System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " user " + PreferenceStore.getUser().getNickname());

    profile.getMBinding().btnArea.performClick();
    Intent toArea = shadowOf(profile).getNextStartedActivityForResult().intent;
    EditAreaActivity area = Robolectric.buildActivity(EditAreaActivity.class, toArea).setup().get();
    TestDevice.await(() -> false);
    System.out.println("area list " + area.getMAllLocationArrayList().size() + " perm " + shadowOf(area).getLastRequestedPermission());
    android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    System.out.println("pm perm " + pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", RuntimeEnvironment.getApplication().getPackageName()) + " " + App.appContext.getPackageName());
    TestDevice.allow(area);
    System.out.println("pm perm " + pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", RuntimeEnvironment.getApplication().getPackageName()) + " " + App.appContext.getPackageName());
    android.location.LocationManager lm0 = App.appContext.getSystemService(android.location.LocationManager.class);
    System.out.println("providers " + lm0.getProviders(true) + " net " + lm0.isProviderEnabled("network"));
    System.out.println("after allow: " + area.getMBinding().locationTv.getText() + " dialog " + ShadowDialog.getLatestDialog());
    android.location.LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
    android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
    here.setLatitude(30.27); here.setLongitude(120.15); here.setTime(System.currentTimeMillis());
    shadowOf(lm).simulateLocation(here);
    TestDevice.await(() -> area.getMBinding().areaTv.getText().length() > 0);
    System.out.println("located: " + area.getMBinding().areaTv.getText());

    profile.getMBinding().btnAvatar.performClick();
    TestDevice.await(() -> false);
    TestDevice.allow(profile);
    android.app.Dialog chooser = ShadowDialog.getLatestDialog();
    android.view.ViewGroup items = chooser.findViewById(cc.youshu.gongdu.R.id.container);
    for (int i = 0; i < items.getChildCount(); i++) {
      android.view.View v = items.getChildAt(i);
      if (v instanceof android.widget.TextView && "相册".contentEquals(((android.widget.TextView) v).getText())) v.performClick();
    }
    Intent toPicker = shadowOf(profile).getNextStartedActivity();
    System.out.println("picker " + toPicker);
    com.luck.picture.lib.interfaces.OnResultCallbackListener picked = com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
    java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
    android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
    java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
    list.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(profile, photo.getPath()));
    System.out.println("media path " + list.get(0).getPath() + " real " + list.get(0).getRealPath());
    System.out.println("listener " + picked);
    picked.onResult(list);
    TestDevice.await(() -> PreferenceStore.getUser().getAvatar().contains("/media/"));
    System.out.println("avatar " + PreferenceStore.getUser().getAvatar() + " toast " + ShadowToast.getTextOfLatestToast() + " img " + profile.getMBinding().imgAvatar.getDrawable());
  }
}
