/*
 * Holds a reference to BlockUserListActivity and nothing else.
 */
package activity.listener;

import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity;

public final class BlockUserListHolder {
    public final BlockUserListActivity activity;

    public BlockUserListHolder(BlockUserListActivity blockUserListActivity) {
        this.activity = blockUserListActivity;
    }
}
