/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday and area (province,
 * city, district and district code). The page fields come from the stored user, and the four area
 * fields on the activity hold the pending area choice. Edits arrive from several places: option
 * and text dialogs, an area-picker activity launched for a result, avatar uploads, and
 * LocationEvents on the RxBus. Each source updates the page and then calls saveUserInfo. That
 * method compares the page against the stored user to decide between an area-only update through
 * the view model, a direct UpdateInfo post, or doing nothing.
 */
package com.cylatia.gongduhaoshu.activity.setting.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;

import profile.ValueCallback;
import setting.UserInfoPage;
import setting.ProfileDataCallback;
import app.ui.setting.ProfileInflater;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.ProfilePageBinding;
import app.binding.TopBarBinding;

import coil.ImageLoader;
import coil.Coil;

import coil.request.ImageRequest;
import app.imagerequest.ImageRequestBuilder;

import app.analytics.PageClickTracker;

import app.dialog.ModeDialog;
import widget.UpdateInfoCallback;

import event.LocationEvent;

import app.network2.ApiClient;
import app.network2.ImageUploader;

import observer.ResultHandler;

import app.benefit2.UserViewModel;

import app.tuple.KeyValuePair;

import app.core.PreferenceStore;
import util.RxBus;

import collections.MapUtils;

import rx.RxSubscription;

import app.dialog2.DialogHelper;

import app.income.ActivityCallbacks;

import permission.PermissionHelper;

import listener.PermissionCallback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ProfileActivity extends BaseMVVMActivity<ProfilePageBinding, UserViewModel> {


    /**
     * Seeded from the stored user's avatar, with an empty string when there is no user or no
     * avatar. checkChange and saveUserInfo compare it against the stored avatar using the same ""
     * fallback, so an unchanged missing avatar never counts as a change.
     */
    public String avatarUrl;
    public String province;
    public String city;
    public String district;
    /**
     * Neither the constructor nor initUserView fills this from the stored user. It only gets a
     * value from the area picker or a LocationEvent, so saveUserInfo's area-only update cannot
     * fire until one of those has supplied a code.
     */
    public String districtCode;
    private ActivityResultLauncher<Intent> resultLauncher;

    public ProfileActivity() {
        super(ProfileInflater.INSTANCE, UserViewModel.class);
        UserBean user = PreferenceStore.getUser();
        String avatar;
        if (user == null || (avatar = user.getAvatar()) == null) {
            avatar = "";
        }
        avatarUrl = avatar;
        province = "";
        city = "";
        district = "";
        districtCode = "";
    }

    /**
     * The two string resources are the dialog's options, in that order, and the tagged
     * ActivityCallbacks instance receives the choice.
     */
    public final void addPhotoViewClick() {
        DialogHelper.INSTANCE.showOptionsDialog(this, new Integer[]{R.string.el, R.string.dj}, new ActivityCallbacks(this, 1));
    }

    @SuppressLint("SetTextI18n")
    public final void initUserView() {
        // Every view update here is skipped while the binding is absent.
        ProfilePageBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        RoundedImageView profilePageImgAvatar = binding.imgAvatar;
        UserBean avatarUser = PreferenceStore.getUser();
        String avatar = avatarUser != null ? avatarUser.getAvatar() : null;

        // Coil enqueues the request asynchronously. The placeholder shows until it loads, and also
        // when the stored avatar is null.
        ImageLoader imageEngine = Coil.imageLoader(profilePageImgAvatar.getContext());
        ImageRequestBuilder builder = new ImageRequestBuilder(profilePageImgAvatar.getContext());
        builder.data = avatar;
        builder.target(profilePageImgAvatar);
        builder.placeholder(R.mipmap.cl);
        ImageRequest request = builder.build();
        imageEngine.enqueue(request);

        TextView textView = binding.txtNickname;
        UserBean currentUser = PreferenceStore.getUser();
        textView.setText(currentUser == null ? null : currentUser.getNickname());
        UserBean birthdayUser = PreferenceStore.getUser();
        binding.txtBirthday.setText(birthdayUser == null ? null : birthdayUser.getBirthday());
        UserBean areaUser = PreferenceStore.getUser();
        // The area fields and text are only overwritten when the stored province is non-empty.
        // Otherwise the current field values and area text are left as they are. Each part falls
        // back to "" separately, so a stored province "A" with no city shows "A--".
        if (!TextUtils.isEmpty(areaUser == null ? null : areaUser.getProvince())) {
            UserBean provinceUser = PreferenceStore.getUser();
            String userProvince;
            if (provinceUser == null || (userProvince = provinceUser.getProvince()) == null) {
                userProvince = "";
            }
            this.province = userProvince;

            UserBean cityUser = PreferenceStore.getUser();
            String userCity;
            if (cityUser == null || (userCity = cityUser.getCity()) == null) {
                userCity = "";
            }
            this.city = userCity;

            UserBean districtUser = PreferenceStore.getUser();
            String userDistrict;
            if (districtUser == null || (userDistrict = districtUser.getDistrict()) == null) {
                userDistrict = "";
            }
            this.district = userDistrict;

            String str = this.province + "-" + this.city + "-" + this.district;
            binding.txtArea.setText(str);
        }
    }

    /**
     * Each path is uploaded separately with its own tagged ProfileDataCallback, so a list of three
     * images makes three uploads. An empty list returns before any work.
     */
    public final void uploadPic(ArrayList<LocalMedia> list) {
        if (list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String path = list.get(i).getPath();
            ImageUploader.upload(new ProfileDataCallback(this, 2), path);
        }
    }

    @Override
    public void initData() {
        // With no view model, the user info is never fetched and the page keeps what initUserView
        // shows.
        UserViewModel vm = getMVM();
        if (vm == null) {
            return;
        }
        vm.fetchUserInfo(new ProfileDataCallback(this, 0));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initObserve() {
        // The launcher is stored in a field and read by the area button's click handler, so this
        // registration has to run before that button can be clicked.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // -1 is Activity.RESULT_OK. A cancelled picker leaves every area field and the saved
            // data untouched.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    String stringExtra = data.getStringExtra("province");
                    // A missing extra keeps the previous value rather than clearing it. A result
                    // carrying only "city" therefore changes the city and keeps the old province,
                    // district and code.
                    this.province = stringExtra == null ? this.province : stringExtra;
                    String stringExtra2 = data.getStringExtra("city");
                    this.city = stringExtra2 == null ? this.city : stringExtra2;
                    String stringExtra3 = data.getStringExtra("district");
                    this.district = stringExtra3 == null ? this.district : stringExtra3;
                    String stringExtra4 = data.getStringExtra("districtCode");
                    this.districtCode = stringExtra4 == null ? this.districtCode : stringExtra4;
                    // If no province is known even after the merge, the text is not updated and
                    // nothing is saved.
                    if (!TextUtils.isEmpty(this.province)) {
                        ProfilePageBinding resultBinding = getMBinding();
                        TextView mTvArea = resultBinding != null ? resultBinding.txtArea : null;
                        if (mTvArea != null) {
                            mTvArea.setText(this.province + "-" + this.city + "-" + this.district);
                        }
                        saveUserInfo();
                    }
                }
            }
        });
        this.resultLauncher = registerForActivityResult;
        ProfilePageBinding binding = getMBinding();
        if (binding != null) {
            TopBarBinding mTopBar = binding.titleBar;
            mTopBar.backIv.setOnClickListener(view -> finish());
            binding.btnBirthday.setOnClickListener(view -> {
                PageClickTracker.reportPageClick("personalDataPage", "set_birthday", null, null, 28);
                UserBean user = PreferenceStore.getUser();
                String birthday;
                if (user == null || (birthday = user.getBirthday()) == null) {
                    birthday = "";
                }
                // The dialog opens with the current stored birthday, or "" when there is none. The
                // ValueCallback gets the binding and the activity so it can write the chosen value
                // back to the page.
                new ModeDialog(this, birthday, new ValueCallback(binding, this)).show();
            });
            binding.btnNickname.setOnClickListener(view -> {
                PageClickTracker.reportPageClick("personalDataPage", "set_name", null, null, 28);
                UserBean user = PreferenceStore.getUser();
                String nickname;
                if (user == null || (nickname = user.getNickname()) == null) {
                    nickname = "";
                }
                new ModeDialog(this, nickname, new UserInfoPage(binding, this)).show();
            });
            binding.btnArea.setOnClickListener(view -> {
                PageClickTracker.reportPageClick("personalDataPage", "set_area", null, null, 28);
                resultLauncher.launch(new Intent(this, EditAreaActivity.class));
            });
            binding.btnAvatar.setOnClickListener(view -> {
                PageClickTracker.reportPageClick("personalDataPage", "set_avatar", null, null, 28);
                // A mutable list is required because the storage or media permissions are appended
                // to it according to the platform level.
                List<String> permissions = new ArrayList<>(Arrays.asList("android.permission.CAMERA"));
                // Android 13+ replaces the storage permissions with a media one
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions.add("android.permission.READ_MEDIA_IMAGES");
                } else {
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // requireNonNull makes a missing context fail immediately at the click rather than
                // inside the permission request.
                Context context = getMContext();
                Objects.requireNonNull(context);
                PermissionHelper.INSTANCE.requestPermissions(context, new PermissionCallback(this, 3), permissions);
            });
            // The top bar's right button is the manual save. checkChange colours it according to
            // whether anything differs from the stored user.
            mTopBar.rightTv.setOnClickListener(view -> saveUserInfo());
        }
        UserViewModel vm = getMVM();
        if (vm != null) {
            LiveData resultLiveData = vm.resultLiveData;
            if (resultLiveData != null) {
                // Every value posted to the view model's result LiveData goes to this tagged
                // ResultHandler while this activity's lifecycle is active.
                Function1 handler = new ResultHandler(this, 7);
                resultLiveData.observe(this, value -> handler.invoke(value));
            }
        }
        // A LocationEvent overwrites all four area fields outright, with no null fallback, unlike
        // the picker result. The page is then recoloured and saved in one step.
        RxSubscription subscribe = RxBus.getDefault().toObservable(LocationEvent.class).subscribe(event -> {
            this.province = event.province;
            this.city = event.city;
            this.district = event.district;
            this.districtCode = event.districtCode;
            ProfilePageBinding eventBinding = getMBinding();
            TextView area = eventBinding != null ? eventBinding.txtArea : null;
            if (area != null) {
                area.setText(this.province + "-" + this.city + "-" + this.district);
            }
            checkChange();
            saveUserInfo();
        });
        // The subscription is kept in the base class's list instead of being dropped.
        getRxBusList().add(subscribe);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        ProfilePageBinding binding = getMBinding();
        if (binding != null) {
            binding.titleBar.titleTv.setText("个人信息");
        }
    }

    /**
     * The first comparison decides whether currentUser is non-null when the later nested checks
     * dereference it. A TextView's text string is never null, so a null user gives
     * Objects.equals(null, text) == false and jumps to the final "changed" branch. districtCode
     * takes no part in the comparison.
     */
    public final boolean checkChange() {
        boolean changed = true;

        ProfilePageBinding binding = getMBinding();
        if (binding == null) {
            return false;
        }
        UserBean currentUser = PreferenceStore.getUser();

        if (Objects.equals(currentUser == null ? null : currentUser.getNickname(), binding.txtNickname.getText().toString())) {
            if (Objects.equals(currentUser.getAvatar() == null ? "" : currentUser.getAvatar(), avatarUrl)) {
                if (Objects.equals(currentUser.getBirthday(), binding.txtBirthday.getText().toString())) {
                    if (Objects.equals(currentUser.getProvince(), province)) {
                        if (Objects.equals(currentUser.getCity(), city)) {
                            if (Objects.equals(currentUser.getDistrict(), district)) {
                                changed = false;
                                // Only when all six values match does the save button get this
                                // colour and the method return false.
                                binding.titleBar.rightTv.setTextColor(Color.parseColor("#ff999999"));
                                return changed;
                            }
                        }
                        // Reached when the province matches but the city or district differs. The
                        // result is the same as the fallthrough below: changed colour and true.
                        binding.titleBar.rightTv.setTextColor(Color.parseColor("#ffff2442"));
                        return changed;
                    }
                }
            }
        }
        binding.titleBar.rightTv.setTextColor(Color.parseColor("#ffff2442"));
        return changed;
    }

    /**
     * Every step returns early without a binding, so the page text is always available for the
     * comparisons below.
     */
    public final void saveUserInfo() {
        ProfilePageBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        UserBean currentUser = PreferenceStore.getUser();
        TextView nicknameView = binding.txtNickname;
        TextView birthdayView = binding.txtBirthday;

        // When nickname, avatar and birthday all match the stored user, only the area can differ,
        // and only the area-only path below can run. Any difference in those three sends the full
        // UpdateInfo request instead.
        if (Objects.equals(currentUser == null ? null : currentUser.getNickname(), nicknameView.getText().toString())) {
            UserBean avatarUser = PreferenceStore.getUser();
            if (Objects.equals(avatarUser == null || avatarUser.getAvatar() == null ? "" : avatarUser.getAvatar(), avatarUrl)) {
                UserBean birthdayUser = PreferenceStore.getUser();
                if (Objects.equals(birthdayUser == null ? null : birthdayUser.getBirthday(), birthdayView.getText().toString())) {
                    // Only the area can have changed here
                    if (!TextUtils.isEmpty(districtCode) && checkChange()) {
                        UserViewModel vm = getMVM();
                        if (vm != null) {
                            // The arguments are passed as city, district, province, districtCode,
                            // which is not the order the fields are declared in.
                            vm.updateCity(city, district, province, districtCode);
                        }
                    }
                    return;
                }
            }
        }
        if (getMVM() != null) {
            // The request carries only nickname, avatar and birthday, in that order through the
            // LinkedHashMap. The area fields are not part of this request.
            KeyValuePair[] pairs = new KeyValuePair[3];
            String nickname = nicknameView.getText().toString();
            String avatar = this.avatarUrl;
            String birthday = birthdayView.getText().toString();
            ProfileDataCallback callback = new ProfileDataCallback(this, 1);
            pairs[0] = new KeyValuePair("nickname", nickname);
            pairs[1] = new KeyValuePair("avatar", avatar);
            pairs[2] = new KeyValuePair("birthday", birthday);
            LinkedHashMap params = MapUtils.toLinkedMap(pairs);
            // The callback keeps the values that were sent, so the outcome can be matched to them,
            // and passes on to the tagged ProfileDataCallback.
            UpdateInfoCallback updateCallback = new UpdateInfoCallback(nickname, birthday, avatar, callback, 2);
            ApiClient.INSTANCE.post("/api/v1/User/UpdateInfo", params, ResultBean.class, updateCallback);
        }
    }

    @Override
    public String analyticsPageName() {
        // The same page name is passed to every click report made in initObserve.
        return "personalDataPage";
    }

    /** Hands an observed value to the observer function. */
    public static void dispatchToCallback(kotlin.jvm.functions.Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}
