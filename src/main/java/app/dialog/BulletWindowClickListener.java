/*
 * Click handler for the views of a BulletWindowDialog, where the constructor index selects the
 * behaviour. Every branch reports an activity-popup click to PopupTracker with the owner's
 * pageName, source and a button key, and then dismisses the owner. Index 1 and any index other
 * than 0 also open the bullet item's scheme through openLink before dismissing.
 */
package app.dialog;

import android.view.View;

import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean;

import java.util.concurrent.ConcurrentHashMap;

import app.analytics.PopupTracker;
import app.checks.AppUtils;
import app.text.StringUtils;

public final class BulletWindowClickListener implements View.OnClickListener {
    public final int index;
    public final BulletWindowDialog owner;

    public BulletWindowClickListener(BulletWindowDialog bulletWindowDialog, int i) {
        this.index = i;
        this.owner = bulletWindowDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which part of the popup was clicked
        switch (this.index) {
            case 0:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
                BulletWindowDialog bulletWindowDialog = this.owner;
                // Index 0 reports close_icon and closes without opening any link.
                PopupTracker.trackActivityPopupClick(bulletWindowDialog.pageName, bulletWindowDialog.source, "close_icon");
                this.owner.dismiss();
                return;
            case 1:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                BulletWindowItemBean bulletWindowItemBean = this.owner.bulletItem;
                // The key stays agree_btn unless message_type is 1 and the button title is
                // non-empty; a type-2 item with a title still reports agree_btn.
                String buttonKey = "agree_btn";
                if (bulletWindowItemBean.getMessage_type() == 1 && !StringUtils.isEmpty(bulletWindowItemBean.getButton_title())) {
                    ConcurrentHashMap concurrentHashMap2 = PopupTracker.shownPopups;
                    buttonKey = PopupTracker.toButtonKey(bulletWindowItemBean.getButton_title());
                }
                ConcurrentHashMap concurrentHashMap3 = PopupTracker.shownPopups;
                PopupTracker.trackActivityPopupClick(this.owner.pageName, this.owner.source, buttonKey);
                // openLink runs before dismiss, so the link is handled while the dialog is still
                // showing.
                this.owner.openLink(bulletWindowItemBean.getScheme());
                this.owner.dismiss();
                return;
            // Any index besides 0 and 1 reports the fixed key click, whatever the item's type or
            // title.
            default:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                ConcurrentHashMap concurrentHashMap4 = PopupTracker.shownPopups;
                BulletWindowDialog bulletWindowDialog2 = this.owner;
                PopupTracker.trackActivityPopupClick(bulletWindowDialog2.pageName, bulletWindowDialog2.source, "click");
                this.owner.openLink(this.owner.bulletItem.getScheme());
                this.owner.dismiss();
                return;
        }
    }
}
