/*
 * Builds and sends a "chapterCommentListClick" event for actions on a comment shown on a video
 * page. The trimmed page name and action must both appear in the two fixed sets. The video's
 * business, collection and chapter ids, and the comment's id and author, are parsed from strings,
 * with 0 as the fallback. A "buy_yz_shop" action also needs a shop id, which is sent with
 * item_type "yz_goods". Errors from track are caught and passed to AppUtils.createFailure.
 */
package app.analytics;

import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.Map;
import java.util.Set;

import app.checks.AppUtils;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import sets.BundleDumpKt;
import app.text.NumberParser;
import app.text.StringUtils;

/** 评论列表点击埋点 */
public final class CommentTracker {
    /**
     * Page names that reportCommentListClick accepts; any other trimmed page name drops the event.
     */
    public static final Set commentPageNames = BundleDumpKt.stringSetOf(
            "discoveryPage",
            "bookPlayPage");

    /**
     * Action names that reportCommentListClick accepts; only "buy_yz_shop" adds item fields to the
     * event.
     */
    public static final Set commentActions = BundleDumpKt.stringSetOf(
            "like", "dislike", "long_click_copy",
            "long_click_report", "long_click_block", "long_click_delete",
            "buy_yz_shop");

    /**
     * 剧列表评论点击埋点。
     *
     * @param pageNameArg   discoveryPage 或 bookPlayPage
     * @param videoArg      当前视频（提供 business_type / business_id / collection_id / chapter_id）
     * @param actionNameArg like、dislike、long_click_copy、long_click_report、long_click_block、long_click_delete、buy_yz_shop
     * @param contentBean   当前评论（提供 comment_id / target_user_id），可为 null
     * @param yzShopId      buy_yz_shop 时作为 item_value 上报；其它动作不写 item_type/item_value
     */
    public static void reportCommentListClick(String pageNameArg, VideoBean videoArg, String actionNameArg, CommentBean contentBean, String yzShopId, int mask) {
        // Bit 8 discards the comment, bit 16 discards the shop id, and bit 32 stamps the current
        // time. Without bit 32 the timestamp passed to track is 0; for example, mask 32 keeps both
        // arguments and uses the current time.
        CommentBean commentBean = (mask & 8) != 0 ? null : contentBean;
        String item_value_arg = (mask & 16) != 0 ? null : yzShopId;
        long timestamp = (mask & 32) != 0 ? System.currentTimeMillis() : 0L;
        AppUtils.checkNotNullParameter(pageNameArg, "pageName");
        AppUtils.checkNotNullParameter(videoArg, "video");
        AppUtils.checkNotNullParameter(actionNameArg, "actionName");
        String pageName = StringUtils.trimmed(pageNameArg).toString();
        String action = StringUtils.trimmed(actionNameArg).toString();
        if (!StringUtils.isBlank(pageName) && !StringUtils.isBlank(action)) {
            // Membership is checked on the trimmed values, so " like " is accepted as "like".
            if (!CommentTracker.commentPageNames.contains(pageName) || !CommentTracker.commentActions.contains(action)) {
                return;
            }
            // A value that does not parse falls back to 0 instead of dropping the event; for
            // example, a business_id of "abc" is sent as 0.
            Integer businessIntValue = NumberParser.parseIntOrNull(videoArg.getBusiness_type());
            int businessType = businessIntValue != null ? businessIntValue : 0;
            Long parsed = NumberParser.parseLongOrNull(videoArg.getBusiness_id());
            long businessId = parsed != null ? parsed.longValue() : 0L;
            parsed = NumberParser.parseLongOrNull(videoArg.getCollection_id());
            long collectionId = parsed != null ? parsed.longValue() : 0L;
            parsed = NumberParser.parseLongOrNull(videoArg.getChapter_id());
            long chapterId = parsed != null ? parsed.longValue() : 0L;
            // With no comment, or with an id that does not parse, comment_id is sent as 0.
            long commentId = 0L;
            if (commentBean != null) {
                String commentIdText = commentBean.getComment_id();
                if (commentIdText != null) {
                    Long parseLongOrNull = NumberParser.parseLongOrNull(commentIdText);
                    if (parseLongOrNull != null) {
                        commentId = parseLongOrNull.longValue();
                    }
                }
            }
            // target_user_id is the comment author's user id; it is 0 when there is no comment or
            // the id does not parse.
            long targetUserId = 0L;
            if (commentBean != null) {
                String userIdText = commentBean.getUser_id();
                if (userIdText != null) {
                    Long parseLongOrNull2 = NumberParser.parseLongOrNull(userIdText);
                    if (parseLongOrNull2 != null) {
                        targetUserId = parseLongOrNull2.longValue();
                    }
                }
            }
            Map targetMap = MapUtils.buildMap(
                    new KeyValuePair("page_name", pageName),
                    new KeyValuePair("business_type", businessType),
                    new KeyValuePair("business_id", businessId),
                    new KeyValuePair("collection_id", collectionId),
                    new KeyValuePair("chapter_id", chapterId),
                    new KeyValuePair("comment_id", commentId),
                    new KeyValuePair("target_user_id", targetUserId),
                    new KeyValuePair("action_name", action));

            if (AppUtils.objectsEqual(action, "buy_yz_shop")) {
                String item_value = item_value_arg != null ? StringUtils.trimmed(item_value_arg).toString() : null;
                if (item_value == null) {
                    item_value = "";
                }

                // For buy_yz_shop, a blank shop id cancels the whole event, not just the item
                // fields.
                if (StringUtils.isBlank(item_value)) return;

                targetMap.put("item_type", "yz_goods");

                // A numeric shop id is sent as a Long, so "1024" becomes 1024L, while "A1" stays
                // the string "A1".
                Long yzShopIdLong = NumberParser.parseLongOrNull(item_value);
                if (yzShopIdLong != null) {
                    targetMap.put("item_value", yzShopIdLong);
                }else {
                    targetMap.put("item_value", item_value);

                }
            }

            try {
                AnalyticsTracker.track("chapterCommentListClick", 1, targetMap, timestamp, null, 16);
            } catch (Throwable t) {
                AppUtils.createFailure(t);
            }
        }
    }

}
