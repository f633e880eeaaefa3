/*
 * Checks the profile page of a signed-in user, opened from the mine page's avatar. One test edits
 * the nickname, birthday and area. It rejects an empty nickname and runs the area through the
 * province, city and district pickers. It then reopens the profile to see the values come back
 * from the backend. The other test grants permissions, picks a photo from the album and checks
 * that it is uploaded and shown on both the open and the reopened page.
 */
package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.SelectCityOrDistrictActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.DatePickerDialogBinding;
import app.binding.InputDialogBinding;
import app.binding.ProfilePageBinding;
import app.core.PreferenceStore;
import app.dialog.ModeDialog;
import app.ui.listener.MineFragment2;

/** The profile (job 14): nickname (once empty), birthday, area and city from the pickers, avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  @Before
  public void online() {
    TestDevice.online();
    PreferenceStore.putBoolean("is_agree", true);
  }

  @After
  public void closeActivities() {
    // Activities opened through SignInTest are closed so none leak into the next test.
    SignInTest.closeAll();
  }

  /** The mine page's avatar opens the profile, which loads the user from the backend. */
  static ProfilePageBinding openProfile() {
    MainActivity main = SignInTest.open(MainActivity.class, null);
    SignInTest.minePage(main).binding.avatar.performClick();
    ProfilePageBinding profile = SignInTest.next(main, ProfileActivity.class).getMBinding();
    // The nickname is filled only after the backend's user arrives, so its text marks the page as
    // loaded.
    assertTrue(TestDevice.await(() -> profile.txtNickname.getText().length() > 0));
    return profile;
  }

  @Test
  public void nicknameBirthdayAndAreaAreSavedAndShownAgain() throws Exception {
    TestDevice.signIn("13600000001");
    ProfilePageBinding profile = openProfile();
    profile.btnNickname.performClick();
    // The nickname editor is a ModeDialog whose binding holds the input and save views.
    InputDialogBinding name = (InputDialogBinding) ((ModeDialog) ShadowDialog.getLatestDialog()).binding;
    name.inputEt.setText("");
    name.saveTv.performClick();
    // Saving an empty nickname is refused with a toast and nothing is sent.
    assertEquals("请输入新昵称", ShadowToast.getTextOfLatestToast());
    name.inputEt.setText("读书人");
    name.saveTv.performClick();
    assertTrue(TestDevice.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));

    profile.btnBirthday.performClick();
    DatePickerDialogBinding date = (DatePickerDialogBinding) ((ModeDialog) ShadowDialog.getLatestDialog()).binding;
    // DatePicker months are zero-based, so 4 is May; only the year is checked below.
    date.datePicker.updateDate(1990, 4, 20);
    date.saveTv.performClick();
    assertTrue(TestDevice.await(() -> profile.txtBirthday.getText().toString().startsWith("1990")));

    profile.btnArea.performClick();
    ProfileActivity page = (ProfileActivity) profile.getRoot().getContext();
    // The area page is started for a result; the test builds it from that queued intent.
    EditAreaActivity area = SignInTest.open(EditAreaActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);
    assertTrue(TestDevice.await(() -> area.getMBinding().recyclerView.getAdapter() instanceof adapter.ProvinceAdapter));
    SignInTest.tapRow(area.getMBinding().recyclerView, "广东省");
    SelectCityOrDistrictActivity cities = SignInTest.next(area, SelectCityOrDistrictActivity.class);
    SignInTest.tapRow(cities.getMBinding().recyclerView, "深圳市");
    SignInTest.tapRow(cities.getMBinding().recyclerView, "南山区");
    // Picking the district finishes both picker pages and returns the joined area to the profile.
    assertTrue(cities.isFinishing());
    assertTrue(area.isFinishing());
    // The area reads province, city and district joined by hyphens.
    assertEquals("广东省-深圳市-南山区", profile.txtArea.getText().toString());

    // A fresh profile page reloads from the backend, so all three values must have been saved
    // there.
    ProfilePageBinding again = openProfile();
    assertTrue(TestDevice.await(() -> "广东省-深圳市-南山区".contentEquals(again.txtArea.getText())));
    assertEquals("读书人", again.txtNickname.getText().toString());
    assertTrue(again.txtBirthday.getText().toString().startsWith("1990"));
  }

  @Test
  public void avatarFromTheAlbumIsUploadedAndShown() throws Exception {
    TestDevice.signIn("13600000002");
    ProfilePageBinding profile = openProfile();
    ProfileActivity page = (ProfileActivity) profile.getRoot().getContext();
    profile.btnAvatar.performClick();
    // Tapping the avatar first shows an explanation popup for the permissions; answering them
    // through TestDevice.allow clears it to null.
    assertTrue("a note tells why the permissions are asked for", permission.PermissionHelper.INSTANCE.getExplainPopup().isShowing());
    TestDevice.allow(page);
    assertNull("and goes once the user answered", permission.PermissionHelper.INSTANCE.getExplainPopup());
    ViewGroup chooser = ShadowDialog.getLatestDialog().findViewById(cc.youshu.gongdu.R.id.container);
    // The chooser's options are plain TextViews; the one reading 相册 opens the album.
    for (int i = 0; i < chooser.getChildCount(); i++) {
      View item = chooser.getChildAt(i);
      if (item instanceof TextView && "相册".contentEquals(((TextView) item).getText())) {
        item.performClick();
      }
    }
    Intent album = shadowOf(page).getNextStartedActivity();
    assertEquals(PictureSelectorSupporterActivity.class.getName(), album.getComponent().getClassName());

    // In the album the user picks a photo: the picker hands it to the app's listener.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(LocalMedia.generateLocalMedia(page, photo.getPath()));
    // The picker's result listener is called directly with the photo, as the album page would on a
    // pick.
    SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

    // The saved user's avatar turns into a backend media URL once the upload is done.
    assertTrue(TestDevice.await(() -> PreferenceStore.getUser().getAvatar().contains("/media/")));
    assertTrue(TestDevice.await(() -> profile.imgAvatar.getDrawable() instanceof RoundedDrawable
        && ((RoundedDrawable) profile.imgAvatar.getDrawable()).getSourceBitmap().getWidth() == 7));
    // Reopening shows the uploaded avatar again, loaded from the saved URL.
    ProfilePageBinding again = openProfile();
    assertTrue(TestDevice.await(() -> again.imgAvatar.getDrawable() instanceof RoundedDrawable
        && ((RoundedDrawable) again.imgAvatar.getDrawable()).getSourceBitmap().getWidth() == 7));
  }
}
