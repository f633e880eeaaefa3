/*
 * Builds the Intent that opens AdActivity with six extras, after each set bit of defaultsMask has
 * replaced the matching argument with a fixed default.
 */
package app.ad;

import android.content.Context;
import android.content.Intent;

import com.cylatia.gongduhaoshu.ad.AdActivity;

/**
 * 广告页 Intent 构建工具。
 */
public final class AdIntents {

    /**
     * 创建广告页 Intent，defaultsMask 中置位的参数取默认值。
     *
     * @param context            当前页面上下文
     * @param adType             广告归因来源
     * @param taskId             广告任务入口 key
     * @param defaultsMask       取默认值的参数位
     */
    public static Intent createIntent(
            AdIntents adIntents,
            Context context,
            String adType,
            String taskId,
            boolean isShowNext,
            String chapterId,
            boolean needRefreshApplyList,
            int defaultsMask) {
        // Bit 4 resets taskId to "0", bit 8 sets isShowNext true, 0x10 empties chapterId and 0x40
        // clears needRefreshApplyList; for example, mask 0x24 gives task_id "0" and auto_reward
        // true, while the other extras keep the passed values.
        if ((defaultsMask & 4) != 0) {
            taskId = "0";
        }
        if ((defaultsMask & 8) != 0) {
            isShowNext = true;
        }
        if ((defaultsMask & 0x10) != 0) {
            chapterId = "";
        }
        // 自动领奖只在取默认值时开启
        boolean isAutoReward = (defaultsMask & 0x20) != 0;
        if ((defaultsMask & 0x40) != 0) {
            needRefreshApplyList = false;
        }
        // The extras are written under plain string keys, so a reader must use these exact names
        // and types: String for ad_type, task_id and chapter_id, boolean for the rest.
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("ad_type", adType);
        intent.putExtra("task_id", taskId);
        intent.putExtra("is_show_next", isShowNext);
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("auto_reward", isAutoReward);
        intent.putExtra("need_refresh_apply_list", needRefreshApplyList);
        return intent;
    }
}
