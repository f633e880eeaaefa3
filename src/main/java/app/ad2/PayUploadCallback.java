package app.ad2;

import com.cylatia.gongduhaoshu.activity.setting.HelpActivity;
import com.cylatia.gongduhaoshu.bean.OssUrlBean;
import com.cylatia.gongduhaoshu.bean.UploadFileResultBean;

import java.util.List;

import app.network2.ResultCallback;

/**
 * Result of one feedback image upload. Each uploaded address (oss_url) is collected in the page's
 * cacheImageList; once every image of the batch is in, they join the selected images and the
 * picture row is rebuilt. A failed upload only shows the server's message.
 */
public final class PayUploadCallback implements ResultCallback {
    public final HelpActivity activity;
    public final List batch;
    public final int index;
    public final int kind;

    public PayUploadCallback(HelpActivity activity, List batch, int index, int kind) {
        this.activity = activity;
        this.batch = batch;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        if (data == null || activity.cacheImageList == null) {
            return;
        }
        for (OssUrlBean url : ((UploadFileResultBean) data).getList()) {
            activity.cacheImageList.add(url.getOss_url());
        }
        if (activity.cacheImageList.size() >= batch.size() && activity.selectedImages != null) {
            activity.selectedImages.addAll(activity.cacheImageList);
            activity.initSelectImage();
        }
    }

    @Override
    public void fail(int code, String msg) {
        app.ui.AppUtils.showToastText(msg == null || msg.isEmpty() ? "图片上传失败，请重试" : msg);
    }
}
