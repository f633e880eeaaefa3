/*
 * Records the poster picked in the gallery on its PosterFragment. The given URL becomes
 * selectedUrl, and the id of the poster at the same index in posters becomes posterId. An index
 * with no poster gives an empty id; for example, index 3 with two posters.
 */
package app.ui.listener;

import com.cylatia.gongduhaoshu.bean.InvitePosterItemBean;

import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import app.core.AppLog;
import app.gallery2.ItemClickListener;

public final class PosterSelectListener implements ItemClickListener {
    public final PosterFragment fragment;

    public PosterSelectListener(PosterFragment posterFragment) {
        this.fragment = posterFragment;
    }

    @Override // app.gallery2.ItemClickListener
    public void onPosterSelected(int i, String str) {
        AppUtils.checkNotNullParameter(str, "url");
        PosterFragment posterFragment = this.fragment;
        posterFragment.selectedUrl = str;
        InvitePosterItemBean invitePosterItemBean = (InvitePosterItemBean) CollectionUtils2.getOrNull(i, posterFragment.posters);
        String str2;
        if (invitePosterItemBean != null) {
            // The numeric poster id is stored as text, so poster 42 becomes "42".
            str2 = Integer.valueOf(invitePosterItemBean.getPoster_id()).toString();
        } else {
            str2 = null;
        }
        posterFragment.posterId = str2 == null ? "" : str2;
        boolean z = AppLog.enabled;
        AppLog.logError("GalleryExample当前选中位置: " + i);
    }
}
