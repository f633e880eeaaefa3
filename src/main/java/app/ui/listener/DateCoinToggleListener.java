/*
 * Click handler for the two sortable column headers of the VIP invite list. Mode 0 flips the
 * registration-date sort and any other mode flips the coin sort; each clears the other sort to 0,
 * reloads the list from page 1 through VipInviteFragment.loadInvites, and then sets both columns'
 * header icons to match. The sort state lives in the fragment's dateSort and coinSort fields,
 * which loadInvites copies into the request.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import cc.youshu.gongdu.R;

import app.binding.InviteListBinding;
import app.checks.AppUtils;

public final class DateCoinToggleListener implements View.OnClickListener {
    public final int mode;
    public final VipInviteFragment owner;
    public final InviteListBinding binding;

    public DateCoinToggleListener(VipInviteFragment owner, InviteListBinding binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        InviteListBinding invitelistbinding = this.binding;
        VipInviteFragment vipinvitefragment = this.owner;
        switch (mode) {
            case 0:
                int i = VipInviteFragment.tabKey;
                AppUtils.checkNotNullParameter(vipinvitefragment, "this$0");
                AppUtils.checkNotNullParameter(invitelistbinding, "$this_apply");
                // Flips between 1 and 2; any other value, such as 0 after a coin sort, becomes 1,
                // so the first tap after switching columns always yields 1.
                vipinvitefragment.dateSort = vipinvitefragment.dateSort == 1 ? 2 : 1;
                vipinvitefragment.coinSort = 0;
                // The reload comes before the icon update and picks up the new dateSort and
                // coinSort; if a request is already running, loadInvites returns without
                // reloading.
                vipinvitefragment.loadInvites(true);
                ImageView dateOneImage = invitelistbinding.dateOneIv;
                AppUtils.requireNotNull(dateOneImage, "dateOneIv");
                ImageView dateTwoImage = invitelistbinding.dateTwoIv;
                AppUtils.requireNotNull(dateTwoImage, "dateTwoIv");
                // dateSort 1 shows the eu/cr pair, 2 shows the ev/cq pair.
                if (vipinvitefragment.dateSort == 1) {
                    dateOneImage.setImageResource(R.mipmap.eu);
                    dateTwoImage.setImageResource(R.mipmap.cr);
                } else {
                    dateOneImage.setImageResource(R.mipmap.ev);
                    dateTwoImage.setImageResource(R.mipmap.cq);
                }
                ImageView coinOneImage = invitelistbinding.coinOneIv;
                AppUtils.requireNotNull(coinOneImage, "coinOneIv");
                ImageView coinTwoImage = invitelistbinding.coinTwoIv;
                AppUtils.requireNotNull(coinTwoImage, "coinTwoIv");
                // The cleared coin column gets the fixed ev/cr pair whatever its earlier state
                // was.
                coinOneImage.setImageResource(R.mipmap.ev);
                coinTwoImage.setImageResource(R.mipmap.cr);
                return;
            default:
                int j = VipInviteFragment.tabKey;
                AppUtils.checkNotNullParameter(vipinvitefragment, "this$0");
                AppUtils.checkNotNullParameter(invitelistbinding, "$this_apply");
                // Same toggle as mode 0 applied to coinSort: 0 or 2 becomes 1, 1 becomes 2, and
                // dateSort is cleared to 0.
                vipinvitefragment.coinSort = vipinvitefragment.coinSort == 1 ? 2 : 1;
                vipinvitefragment.dateSort = 0;
                vipinvitefragment.loadInvites(true);
                ImageView coinOne = invitelistbinding.coinOneIv;
                AppUtils.requireNotNull(coinOne, "coinOneIv");
                ImageView coinTwo = invitelistbinding.coinTwoIv;
                AppUtils.requireNotNull(coinTwo, "coinTwoIv");
                if (vipinvitefragment.coinSort == 1) {
                    coinOne.setImageResource(R.mipmap.eu);
                    coinTwo.setImageResource(R.mipmap.cr);
                } else {
                    coinOne.setImageResource(R.mipmap.ev);
                    coinTwo.setImageResource(R.mipmap.cq);
                }
                ImageView dateOne = invitelistbinding.dateOneIv;
                AppUtils.requireNotNull(dateOne, "dateOneIv");
                ImageView dateTwo = invitelistbinding.dateTwoIv;
                AppUtils.requireNotNull(dateTwo, "dateTwoIv");
                // The cleared date column likewise gets the fixed ev/cr pair.
                dateOne.setImageResource(R.mipmap.ev);
                dateTwo.setImageResource(R.mipmap.cr);
                return;
        }
    }
}
