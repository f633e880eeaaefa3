/*
 * Handles the server reply to a block or unblock request started from BlockUserListActivity. A
 * `callbackType` of 0 means unblock, and any other value means block. Success, error reply and
 * transport failure all first remove `operateKey` from the activity's `pendingOperateSet`, which
 * clears that pending operation. Only a successful result flips the item's block flag and
 * refreshes its row. Every path ends with a toast.
 */
package activity.listener;

import android.widget.Toast;

import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity;
import com.cylatia.gongduhaoshu.bean.BlockUserItemBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import app.checks.AppUtils;
import app.core.YuanPriceUtils;
import app.network2.ResultCallback;
import app.text.StringUtils;

public final class BlockUserCallback implements ResultCallback {
    public final int callbackType;
    public final BlockUserListActivity activity;
    public final BlockUserItemBean item;
    /**
     * Removed from the activity's `pendingOperateSet` on every completion path, so the key never
     * outlives the request it tracks.
     */
    public final String operateKey;
    /**
     * Adapter index that `notifyItemChanged` refreshes after the block flag on `item` changes.
     */
    public final int position;

    public BlockUserCallback(BlockUserListActivity blockUserListActivity, String str, BlockUserItemBean blockUserItemBean, int i, int i2) {
        this.callbackType = i2;
        this.activity = blockUserListActivity;
        this.operateKey = str;
        this.item = blockUserItemBean;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object p0) {
        switch (this.callbackType) {
            case 0:
                handleResult((ResultBean) p0);
                return;
            default:
                handleResult((ResultBean) p0);
                return;
        }
    }

    /**
     * The `getResult` flag alone decides the outcome. When it is true, the item's flag is set to
     * the new state and the row is redrawn. When it is false, nothing is changed except the
     * pending key.
     */
    public final void handleResult(ResultBean resultBean) {
        int i = this.callbackType;
        int position2 = this.position;
        BlockUserItemBean item2 = this.item;
        String operateKey2 = this.operateKey;
        BlockUserListActivity blockUserListActivity = this.activity;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(resultBean, "clazz");
                // Runs before the result check, so a reply that reports failure still clears the
                // pending key.
                blockUserListActivity.pendingOperateSet.remove(operateKey2);
                if (resultBean.getResult()) {
                    item2.set_block(false);
                    blockUserListActivity.adapter.notifyItemChanged(position2);
                    Toast toast = YuanPriceUtils.currentToast;
                    app.ui.AppUtils.showToastText("取消屏蔽");
                } else {
                    Toast toast = YuanPriceUtils.currentToast;
                    // A blank server message falls back to the fixed unblock-failed retry text.
                    // Otherwise the server's own message is shown.
                    app.ui.AppUtils.showToastText(StringUtils.isBlank(resultBean.getErrorMsg()) ? "取消屏蔽失败，请重试" : resultBean.getErrorMsg());
                }
                return;
            default:
                AppUtils.checkNotNullParameter(resultBean, "clazz");
                blockUserListActivity.pendingOperateSet.remove(operateKey2);
                if (resultBean.getResult()) {
                    item2.set_block(true);
                    blockUserListActivity.adapter.notifyItemChanged(position2);
                    Toast toast = YuanPriceUtils.currentToast;
                    app.ui.AppUtils.showToastText("屏蔽成功");
                } else {
                    Toast toast = YuanPriceUtils.currentToast;
                    app.ui.AppUtils.showToastText(StringUtils.isBlank(resultBean.getErrorMsg()) ? "屏蔽失败，请重试" : resultBean.getErrorMsg());
                }
                return;
        }
    }

    @Override
    public final void fail(int i, String str) {
        switch (this.callbackType) {
            case 0:
                AppUtils.checkNotNullParameter(str, "msg");
                BlockUserListActivity blockUserListActivity = this.activity;
                blockUserListActivity.pendingOperateSet.remove(this.operateKey);
                Toast toast = YuanPriceUtils.currentToast;
                app.ui.AppUtils.showToastText(StringUtils.isBlank(str) ? "取消屏蔽失败，请重试" : str);
                return;
            default:
                AppUtils.checkNotNullParameter(str, "msg");
                BlockUserListActivity blockUserListActivity2 = this.activity;
                blockUserListActivity2.pendingOperateSet.remove(this.operateKey);
                Toast toast2 = YuanPriceUtils.currentToast;
                app.ui.AppUtils.showToastText(StringUtils.isBlank(str) ? "屏蔽失败，请重试" : str);
                return;
        }
    }
}
