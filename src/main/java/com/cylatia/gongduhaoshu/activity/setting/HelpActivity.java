/*
 * Runs a feedback form where the user picks one of four category tags, enters contact and content
 * text, attaches up to nine photos and posts the result. A tag click sets `type` through
 * setSelectTag. checkIsCanCommit then decides whether submitting is allowed and restyles the
 * commit button to match. selectedImages is the shared list of photo strings: initSelectImage
 * rebuilds the whole thumbnail grid from it, and checkPhotoIsAll then adds or removes the
 * add-photo tile. initView creates that list, so it must run before any method that reads it. On
 * commit the phone number is checked, the photos are joined with commas, and four fields are
 * posted to the feedback endpoint.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import app.binding.FeedbackFormBinding;
import app.binding.TopBarBinding;

import kotlin.jvm.internal.TypeIntrinsics;
import app.checks.AppUtils;
import app.checks.FileUtils;

import app.core.DisplayUtils;
import ui.ToastUtils;

import app.core.CommonUtils;

import app.dialog2.DialogHelper;

import app.income.ActivityCallbacks;
import app.income.ClickDispatcher;

import app.ui.listeners.ViewClickListener;

import app.benefit2.UserViewModel;

import app.network2.ApiClient;
import app.network2.ImageUploader;

import app.callback2.ResponseCallback;

import app.ad2.PayUploadCallback;

import activity.listener.HelpBindingInflater;
import activity.listener.HelpInputWatcher;

import app.tuple.KeyValuePair;

import collections.MapUtils;

import com.luck.picture.lib.entity.LocalMedia;

import permission.PermissionHelper;

import interaction.NativeInteractionListener;

import app.imagerequest.ImageRequestBuilder;
import coil.request.ImageRequest;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 帮助与反馈
 */
public final class HelpActivity extends BaseMVVMActivity<FeedbackFormBinding, UserViewModel> implements View.OnClickListener {

    /**
     * Filled by initTagType in the order oneTag, fourTag, fiveTag, sixTag. A tag's index plus one
     * becomes `type`, so this order fixes the value sent: oneTag is 1, fourTag 2, fiveTag 3 and
     * sixTag 4.
     */
    private final List<TextView> tagList = new ArrayList<TextView>();
    // 反馈类型，为选中标签的序号加1，0表示未选择
    private int type;
    // 记录输入字数
    public int inputTextNum;
    // 记录选择的照片
    public ArrayList<String> selectedImages;
    // 记录缓存图片列表
    public ArrayList<String> cacheImageList;
    /**
     * Inflated lazily, once, by checkPhotoIsAll and reused after that. It is attached to the grid
     * while fewer than nine photos are selected and detached at nine.
     */
    private View addPhotoView;

    public HelpActivity() {
        super(HelpBindingInflater.INSTANCE, UserViewModel.class);
    }

    /**
     * Offers a two-option dialog built from two string resources; the chosen option is handled by
     * ActivityCallbacks, which is created with this activity and 0.
     */
    public final void addPhotoViewClick() {
        DialogHelper.INSTANCE.showOptionsDialog(this, new Integer[]{R.string.el , R.string.dj}, new ActivityCallbacks(this, 0));
    }

    /**
     * Returns true only when a tag is selected (type != 0) and both the contact and content fields
     * are non-empty. The contact field is checked first, and the content field only if the contact
     * is filled. On every call it also restyles the commit button, even when it returns false.
     */
    public final boolean checkIsCanCommit() {
        boolean isCan = false;
        if (type != 0) {
            FeedbackFormBinding mBinding = getMBinding();
            EditText contactEt = mBinding != null ? mBinding.phoneNumEt : null;
            if(!TextUtils.isEmpty(String.valueOf(contactEt != null ? contactEt.getText() : null))){
                FeedbackFormBinding mBinding2 = getMBinding();
                EditText contentEt = mBinding2 != null ? mBinding2.tellMeEt : null;
                isCan = !TextUtils.isEmpty(String.valueOf(contentEt != null ? contentEt.getText() : null));
            }
        }

        // Background and text colour below both follow isCan, so the button's look always matches
        // the result returned.
        FeedbackFormBinding mBinding3 = getMBinding();
        if (mBinding3 != null) {
            TextView textView = mBinding3.commitTv;
            if (textView != null) {
                textView.setBackgroundResource(isCan ? R.drawable.ek : R.drawable.fu);
            }
        }

        FeedbackFormBinding mBinding4 = getMBinding();
        if (mBinding4 != null) {
            TextView textView = mBinding4.commitTv;
            if (textView != null) {
                textView.setTextColor(isCan ? ContextCompat.getColor((Context) this, (int) R.color.se) : ContextCompat.getColor(this, R.color.b3));
            }
        }
        return isCan;
    }

    /**
     * 查看照片是否满了
     */
    private final void checkPhotoIsAll() {
        // Decides whether the add-photo tile belongs in the grid; it is called at the end of
        // initSelectImage, after the thumbnails are added.
        List<String> allCollection = selectedImages;
        if (allCollection == null) {
            AppUtils.throwUninitialized("selectedImages");
            return;
        }
        // Nine is the photo limit: below nine the tile is shown as the next cell, and at nine or
        // more it is taken out.
        if(allCollection.size() < 9){
            if (addPhotoView == null) {
                // The grid is passed as parent only so layout params can be resolved; attachToRoot
                // is false, and the view is added below only if it is not already a child.
                addPhotoView = LayoutInflater.from(this.getMContext()).inflate(R.layout.dw, (ViewGroup)(getMBinding() != null ? getMBinding().flexBoxLayout2 : null), false);
            }
            // Each flexbox child attribute is set explicitly before the square size and the left
            // margin are applied.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
            layoutParams.setOrder(1);
            layoutParams.setFlexGrow(0.0F);
            layoutParams.setFlexShrink(1.0F);
            layoutParams.setAlignSelf(-1);
            layoutParams.setFlexBasisPercent(-1.0F);
            layoutParams.setMinWidth(-1);
            layoutParams.setMinHeight(-1);
            layoutParams.setMaxWidth(16777215);
            layoutParams.setMaxHeight(16777215);
            Toast toast = ToastUtils.toast;
            // 每行4张：屏幕宽度减去64dp边距和3个6dp间隔后均分
            layoutParams.height = layoutParams.width = (CommonUtils.getScreenWidth(this) - DisplayUtils.dp2px(64) - DisplayUtils.dp2px(6) * 3) / 4;
            List<String> allCollection2 = selectedImages;
            if (allCollection2 == null) {
                AppUtils.throwUninitialized("selectedImages");
                return;
            }
            // The tile sits at position size in the grid. With 4 photos it opens a new row (4 % 4
            // == 0) and gets no left margin; with 5 photos it gets the 6dp gap.
            if(allCollection2.size() % 4 == 0){
                layoutParams.leftMargin = 0;
            }else {
                layoutParams.leftMargin = DisplayUtils.dp2px(6);
            }
            View view = addPhotoView;
            AppUtils.checkNotNull(view);
            view.setLayoutParams(layoutParams);
            View view2 = addPhotoView;
            AppUtils.checkNotNull(view2);
            view2.setOnClickListener(new ViewClickListener(this, 7));
            ViewGroup flexboxLayout = ((FeedbackFormBinding) getMBinding()).flexBoxLayout2;
            AppUtils.requireNotNull(flexboxLayout, "flexBoxLayout2");
            View view3 = addPhotoView;
            AppUtils.checkNotNull(view3);
            // initSelectImage clears the grid with removeAllViews before calling this method, so
            // the tile is normally re-added on each rebuild. The check only stops a second add.
            if(flexboxLayout.indexOfChild(view3) == -1){
                FeedbackFormBinding mBinding = getMBinding();
                if (mBinding != null) {
                    ViewGroup viewGroup = mBinding.flexBoxLayout2;
                    if (viewGroup != null) {
                        viewGroup.addView(addPhotoView);
                    }
                }
            }
        }else {
            // With nine photos the tile is removed only if it was created and is currently
            // attached.
            if(addPhotoView != null){
                View view = addPhotoView;
                ViewGroup flexboxLayout = ((FeedbackFormBinding) getMBinding()).flexBoxLayout2;
                AppUtils.requireNotNull(flexboxLayout, "flexBoxLayout2");
                if(flexboxLayout.indexOfChild(view) != -1){
                    ((FeedbackFormBinding) getMBinding()).flexBoxLayout2.removeView(view);
                }
            }
        }
    }

    /**
     * Builds the permission list: camera always, plus READ_MEDIA_IMAGES from API 33 (Android 13)
     * onward, or the legacy external-storage read and write permissions below that level.
     */
    public static void requestImagePermissions(HelpActivity helpActivity, View view) {
        AppUtils.checkNotNullParameter(helpActivity, "this$0");
        List<String> mediaPermissions = FileUtils.asMutableList(new String[]{"android.permission.CAMERA"});
        if (Build.VERSION.SDK_INT >= 33){
            mediaPermissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            mediaPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            mediaPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        LinkedHashMap descriptions = PermissionHelper.permissionDescriptions;
        Context mContext = helpActivity.getMContext();
        AppUtils.checkNotNull(mContext);
        // The outcome of the request is handed to NativeInteractionListener, which is created with
        // this activity and 0.
        PermissionHelper.INSTANCE.requestPermissions(mContext, new NativeInteractionListener(helpActivity, 0), mediaPermissions);
    }


    /**
     * view is the thumbnail cell and view2 is its delete icon, whose tag holds the photo string
     * set in initSelectImage. The first matching entry is removed from the list, the cell is
     * detached, and the grid is rebuilt.
     */
    public static void removeSelectedImage(HelpActivity helpActivity, View view, View view2) {
        AppUtils.checkNotNullParameter(helpActivity, "this$0");
        if(helpActivity.selectedImages == null){
            AppUtils.throwUninitialized("selectedImages");
        }
        if(helpActivity.selectedImages.contains(view2.getTag())){
            if(helpActivity.selectedImages == null){
                AppUtils.throwUninitialized("selectedImages");
            }
            Collection collection = helpActivity.selectedImages;
            Object tag = view2.getTag();
            // Throws a ClassCastException if the list is a Kotlin read-only collection; a plain
            // ArrayList passes this check and goes on to removal.
            if (collection instanceof KMappedMarker && !(collection instanceof KMutableCollection)) {
                TypeIntrinsics.throwCce(collection, "kotlin.collections.MutableCollection");
                return;
            }
            collection.remove(tag);
        }
        FeedbackFormBinding mBinding = helpActivity.getMBinding();
        if (mBinding != null) {
            ViewGroup viewGroup = mBinding.flexBoxLayout2;
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        // The full rebuild recomputes each cell's left margin, so the remaining photos reflow into
        // rows of four, and it also refreshes the count label and the add tile.
        helpActivity.initSelectImage();
    }

    /**
     * 初始化选择图片
     */
    public final void initSelectImage() {
        if(selectedImages == null){
            AppUtils.throwUninitialized("selectedImages");
        }
        // Updates the photo-count label before the grid is rebuilt.
        setPhotoNum(selectedImages.size());
        FeedbackFormBinding mBinding = getMBinding();
        View viewGroup = (mBinding != null ? mBinding.flexBoxLayout2 : null);
        if(viewGroup != null){
            viewGroup.setVisibility(View.VISIBLE);
        }
        FeedbackFormBinding mBinding2 = getMBinding();
        if (mBinding2 != null) {
            ViewGroup viewGroup2 = mBinding2.flexBoxLayout2;
            if (viewGroup2 != null) {
                // Clears every child, including addPhotoView, which checkPhotoIsAll puts back
                // after the thumbnails.
                viewGroup2.removeAllViews();
            }
        }
        Toast toast = ToastUtils.toast;
        // Uses the same cell-size formula as the add tile, so thumbnails and tile form an even
        // four-column grid.
        int i = (CommonUtils.getScreenWidth(this) - DisplayUtils.dp2px(64)) - DisplayUtils.dp2px(6) * 3;
        i = i / 4;
        if(selectedImages == null){
            AppUtils.throwUninitialized("selectedImages");
        }
        for (int i3 = 0, selectedImagesSize = selectedImages.size(); i3 < selectedImagesSize; i3++) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            View view_item = LayoutInflater.from(this).inflate(R.layout.ey, (ViewGroup) (getMBinding() != null ? getMBinding().flexBoxLayout2 : null), false);
            View findViewById2 = view_item.findViewById(R.id.photo_iv);
            AppUtils.requireNotNull(findViewById2, "findViewById(...)");
            ImageView imageView = (ImageView) findViewById2;
            if(selectedImages == null){
                AppUtils.throwUninitialized("selectedImages");
            }
            String image = selectedImages.get(i3);
            // 异步加载缩略图
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            // The photo string is the request data and the ImageView is the target; enqueue loads
            // it asynchronously, so the cell is added before the image appears.
            ImageRequestBuilder imageRequest = new ImageRequestBuilder(imageView.getContext());
            imageRequest.data = image;
            imageRequest.target(imageView);
            ImageRequest request = imageRequest.build();
            imageLoader.enqueue(request);
            if(selectedImages == null){
                AppUtils.throwUninitialized("selectedImages");
            }
            Object obj = selectedImages.get(i3);
            AppUtils.requireNotNull(obj, "get(...)");
            String itemPath = (String) obj;
            View findViewById5 = view_item.findViewById(R.id.del_iv);
            ImageView delView = (ImageView) findViewById5;
            // The tag carries the photo string that removeSelectedImage looks up and removes from
            // selectedImages.
            delView.setTag(itemPath);
            // The click dispatcher is given this activity and the whole item view along with code
            // 4.
            delView.setOnClickListener(new ClickDispatcher(4, this, view_item));
            layoutParams.width = i;
            layoutParams.height = i;
            // Indexes 0, 4 and 8 start a row and get no left margin; every other cell gets a 6dp
            // gap.
            if(i3 % 4 == 0){
                layoutParams.leftMargin = 0;
            }else {
                layoutParams.leftMargin = DisplayUtils.dp2px(6);
            }
            // The bottom margin gives 6dp between rows, matching the gap between columns.
            layoutParams.bottomMargin = DisplayUtils.dp2px(6);
            view_item.setLayoutParams(layoutParams);

            FeedbackFormBinding mBinding3 = getMBinding();
            if (mBinding3 != null) {
                ViewGroup viewGroup3 = mBinding3.flexBoxLayout2;
                if (viewGroup3 != null) {
                    viewGroup3.addView(view_item);
                }
            }
        }

        // Runs after the loop, so when the tile is added it comes after every thumbnail.
        checkPhotoIsAll();
    }

    /**
     * Must run only once: each call appends the four tags again, which would change the indexes
     * used for `type`.
     */
    private void initTagType() {
        FeedbackFormBinding mBinding = getMBinding();
        if (mBinding != null) {
            List<TextView> arraylist = this.tagList;
            TextView oneTag = mBinding.oneTag;
            AppUtils.requireNotNull(oneTag, "oneTag");
            arraylist.add(oneTag);
            TextView fourTag = mBinding.fourTag;
            AppUtils.requireNotNull(fourTag, "fourTag");
            arraylist.add(fourTag);
            TextView fiveTag = mBinding.fiveTag;
            AppUtils.requireNotNull(fiveTag, "fiveTag");
            arraylist.add(fiveTag);
            TextView sixTag = mBinding.sixTag;
            AppUtils.requireNotNull(sixTag, "sixTag");
            arraylist.add(sixTag);

            oneTag.setOnClickListener(this);
            fourTag.setOnClickListener(this);
            fiveTag.setOnClickListener(this);
            sixTag.setOnClickListener(this);
        }
    }

    /**
     * Formats the count as a string into the string resource and shows it in the picNum label;
     * nothing happens when the binding or label is null.
     */
    private void setPhotoNum(int count) {
        TextView textView = null;
        FeedbackFormBinding mBinding = getMBinding();
        if (mBinding != null) {
            textView = mBinding.picNum;
        }
        if (textView != null) {
            String string = getResources().getString(R.string.jz);
            AppUtils.requireNotNull(string, "getString(...)");
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(count)}, 1));
            AppUtils.requireNotNull(format, "format(...)");
            textView.setText(format);
        }
    }

    /**
     * 设置选中标签
     *
     * @param parm View
     */
    private void setSelectTag(View parm) {
        // A null view changes nothing. Otherwise every tag is restyled: the clicked one gets the
        // green text and selected background, and the rest are reset. If the view is not in
        // tagList, `type` keeps its old value.
        if (parm != null) {
            for (int i = 0, tagListSize = tagList.size(); i < tagListSize; i++){
                if(AppUtils.objectsEqual(tagList.get(i), parm)){
                    type = i + 1;
                }
                tagList.get(i).setTextColor(AppUtils.objectsEqual(tagList.get(i), parm) ? Color.parseColor("#00C87E") : ContextCompat.getColor(this, R.color.au));
                tagList.get(i).setBackgroundResource(AppUtils.objectsEqual(tagList.get(i), parm) ? R.drawable.em : R.drawable.fv);
            }
        }
    }
    
    /**
     * An empty list returns at once and leaves cacheImageList as it was. Otherwise cacheImageList
     * is replaced by a fresh list, and one upload starts per item using its path. Each callback
     * receives the list and the item's index.
     */
    public final void uploadPic(ArrayList<LocalMedia> arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        cacheImageList = new ArrayList();
        for (int i = 0, arrayListSize = arrayList.size(); i < arrayListSize; i++){
            LocalMedia media = arrayList.get(i);
            String path = media.getPath();
            ImageUploader.upload(new PayUploadCallback(this, arrayList, i, 1), path);
        }

    }


    /**
     * Input watchers are attached to both fields: code 0 for the contact field and code 1 for the
     * content field.
     */
    @Override
    public void initObserve() {
        FeedbackFormBinding mBinding = getMBinding();
        if (mBinding != null) {
            TextView textView = mBinding.phoneNumEt;
            if (textView != null) {
                textView.addTextChangedListener(new HelpInputWatcher(this, 0));
            }
        }
        FeedbackFormBinding mBinding2 = getMBinding();
        if (mBinding2 != null) {
            TextView textView = mBinding2.tellMeEt;
            if (textView != null) {
                textView.addTextChangedListener(new HelpInputWatcher(this, 1));
            }
        }
    }

    @Override
    public void initView() {
        // Creates the list that every photo method reads; readers that run before this point hit
        // throwUninitialized.
        selectedImages = new ArrayList();
        FeedbackFormBinding mBinding = getMBinding();
        if (mBinding != null) {
            TopBarBinding toolbarMain = mBinding.titleBinding;
            toolbarMain.titleTv.setText((CharSequence) "帮助与反馈");
            toolbarMain.backIv.setOnClickListener(this);
            TextView textView = null;
            FeedbackFormBinding mBinding2 = getMBinding();
            if (mBinding2 != null) {
                textView = mBinding2.max200;
            }
            if (textView != null) {
                String string = getResources().getString(R.string.k0);
                AppUtils.requireNotNull(string, "getString(...)");
                // Shows the starting character count from inputTextNum, which is 0 at this point.
                String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(inputTextNum)}, 1));
                AppUtils.requireNotNull(format, "format(...)");
                textView.setText(format);
            }
            setPhotoNum(0);
            mBinding.commitTv.setOnClickListener(this);
        }
        // The tags are registered before the grid is built; initSelectImage then shows the empty
        // grid with only the add tile.
        initTagType();
        initSelectImage();
    }

    @Override
    public void onClick(View view) {
        ImageView imageView = null;
        FeedbackFormBinding mBinding = getMBinding();
        if (mBinding != null) {
            TopBarBinding topBarBinding = mBinding.titleBinding;
            if (topBarBinding != null) {
                imageView = topBarBinding.backIv;
            }
        }
        if (AppUtils.objectsEqual(view, imageView)) {
            finish();
            return;
        }
        FeedbackFormBinding mBinding2 = getMBinding();
        if (AppUtils.objectsEqual(view, mBinding2 != null ? mBinding2.oneTag : null)) {
            setSelectTag(view);
            checkIsCanCommit();
            return;
        }
        FeedbackFormBinding mBinding3 = getMBinding();
        if (AppUtils.objectsEqual(view, mBinding3 != null ? mBinding3.fourTag : null)) {
            setSelectTag(view);
            checkIsCanCommit();
            return;
        }
        FeedbackFormBinding mBinding4 = getMBinding();
        if (AppUtils.objectsEqual(view, mBinding4 != null ? mBinding4.fiveTag : null)) {
            setSelectTag(view);
            checkIsCanCommit();
            return;
        }
        FeedbackFormBinding mBinding5 = getMBinding();
        if (AppUtils.objectsEqual(view, mBinding5 != null ? mBinding5.sixTag : null)) {
            setSelectTag(view);
            checkIsCanCommit();
            return;
        }
        FeedbackFormBinding mBinding6 = getMBinding();
        if (AppUtils.objectsEqual(view, mBinding6 != null ? mBinding6.commitTv : null) && checkIsCanCommit()) {
            FeedbackFormBinding mBinding7 = getMBinding();
            EditText contactEt = mBinding7 != null ? mBinding7.phoneNumEt : null;
            String obj = String.valueOf(contactEt != null ? contactEt.getText() : null);
            CharSequence file1 = null;
            Toast toast = ToastUtils.toast;

            FeedbackFormBinding mBinding8 = getMBinding();
            EditText contactEt2 = mBinding8 != null ? mBinding8.phoneNumEt : null;
            // A contact that fails the phone-number check shows a toast and sends no request.
            if (!CommonUtils.isPhoneNumber(String.valueOf(contactEt2 != null ? contactEt2.getText() : null))) {
                CommonUtils.showToast("手机号码输入有误");
            } else {
                if(selectedImages == null){
                    AppUtils.throwUninitialized("selectedImages");
                }
                // Stays empty when no photos are selected; otherwise the entries are joined, e.g.
                // ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
                String photoContent = "";
                if(!selectedImages.isEmpty()){
                    String joinToString = TextUtils.join(",", selectedImages);
                    AppUtils.requireNotNull(joinToString, "join(...)");
                    photoContent = joinToString;
                }
                FeedbackFormBinding mBinding9 = getMBinding();
                if (mBinding9 != null) {
                    TextView textView = mBinding9.tellMeEt;
                    if (textView != null) {
                        file1 = textView.getText();
                    }
                }
                String contentText = String.valueOf(file1);
                // The request is sent only while a view model exists, though the post itself goes
                // through ApiClient.
                if ((UserViewModel) getMVM() != null) {
                    // 处理结果回调
                    ResponseCallback responseCallback = new ResponseCallback(this, 9);

                    // Create a map with the required key-value pairs
                    LinkedHashMap params = MapUtils.linkedMapOf(new KeyValuePair[]{
                            new KeyValuePair("type", type),
                            new KeyValuePair("img", photoContent),
                            new KeyValuePair("content", contentText),
                            new KeyValuePair("contact", obj)
                    });
                    // The request posts type (1 to 4), img, content and contact; the reply is
                    // handled by ResponseCallback, which is created with this activity and 9.
                    ApiClient.INSTANCE.post("/api/v1/User/Feedback", params, String.class, responseCallback);
                }
            }
        }
    }

    /**
     * 处理请求数据
     */
    @Override
    public void initData() {
    }
}
