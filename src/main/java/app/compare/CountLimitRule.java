/*
 * Decides whether a count-based limit has been reached. Kind 0 looks only at the configured
 * threshold, and any other kind compares the "cl_count" value in the config preferences against
 * it. isRestricted returns the inverse of isLimitReached, so it is true while the limit has not
 * been reached.
 */
package app.compare;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.service.UMGlobalContext;

import app.checks.StatUtils;

/**
 * 计数限制规则
 * 根据配置SP中记录的次数（cl_count）判断是否已达到上限
 */
public final class CountLimitRule implements Rule {

    public final int kind;
    public final int threshold;

    public CountLimitRule(int limit, int kind) {
        this.kind = kind;
        this.threshold = limit;
    }

    @Override
    public boolean isRestricted() {
        switch (kind) {
            case 0:
                return !isLimitReached();
            default:
                return !isLimitReached();
        }
    }

    public boolean isLimitReached() {
        switch (kind) {
            case 0:
                // For kind 0 no stored count is read: a threshold of 0 counts as reached, and any
                // other threshold counts as not reached.
                return threshold == 0;
            default:
                try {
                    Context context = UMGlobalContext.getAppContext();
                    if (context != null) {
                        // 获取配置SP
                        SharedPreferences sp = StatUtils.getConfigPrefs(context);
                        // A missing cl_count key reads as 0. With threshold 3 and no stored count
                        // the limit is not reached; a count of 3 or more reaches it.
                        if (sp != null) {
                        // 获取已记录次数
                        int count = sp.getInt("cl_count", 0);
                        // 检查是否限制 (次数>=限制)
                        return !(count < threshold);
                        }
                    }
                } catch (Throwable e) {
                        // 异常时视为未达到上限
                }
                // A missing app context, null preferences or any exception while reading all end
                // here, so they count as not reached.
                return false;
        }
    }
}
