/*
 * Sends "appPageClick" events only for page/action pairs listed in a fixed whitelist keyed by page
 * name. reportPageClick trims its inputs and looks up the allowed actions for the page. It drops
 * the event if the page is unknown or the action is not in that page's set. The optional item_type
 * and item_value go together: both are added when both are non-blank, and a call that sets only
 * one of them sends nothing.
 */
package app.analytics;

import java.util.Map;
import java.util.Set;

import app.checks.AppUtils;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import sets.BundleDumpKt;
import app.text.StringUtils;

/**
 * 页面点击埋点，仅上报白名单内的页面动作。
 */
public final class PageClickTracker {

    /**
     * 页面动作白名单：page_name -> 允许的 action_name 集合。
     */
    public static final Map pageActionWhitelist;

    static {
        // An action is allowed only for the pages that list it; for example, "logout" with
        // "minePage" is not reported, because only "mineSettingPage" lists "logout".
        pageActionWhitelist = MapUtils.buildMapFromArray(
                new KeyValuePair("minePage",
                        BundleDumpKt.stringSetOf("system_msg", "setting_btn", "copy_uid", "avatar", "user_info", "buy_vip", "gddr_cash_btn", "gddr_invite_btn", "gddr_vip_level_guide_icon")),
                new KeyValuePair("userLoginPage",
                        BundleDumpKt.stringSetOf("wechat_login_btn", "apple_id_login_btn", "phone_login_btn")),
                new KeyValuePair("userPhoneLoginPage",
                        BundleDumpKt.stringSetOf("one_tap_login_btn", "phone_code_login_btn", "wechat_login_btn")),
                new KeyValuePair("userPhoneCodeLoginPage",
                        BundleDumpKt.stringSetOf("get_code_btn", "one_tap_login_btn", "wechat_login_btn")),
                new KeyValuePair("mineIncomeDataPage",
                        BundleDumpKt.singletonSet("immediately_cash_btn")),
                new KeyValuePair("vipCashPage",
                        BundleDumpKt.singletonSet("immediately_cash_btn")),
                new KeyValuePair("personalDataPage",
                        BundleDumpKt.stringSetOf("set_avatar", "set_name", "set_birthday", "set_area")),
                new KeyValuePair("mineSettingPage",
                        BundleDumpKt.stringSetOf("clear_cache", "invite_relation", "help_feedback", "teen_mode", "account_security", "customer_service", "comment_setting", "about_ysgd", "small_window_on", "small_window_off", "logout")),
                new KeyValuePair("inviteRelationPage",
                        BundleDumpKt.singletonSet("input_invite_code")),
                new KeyValuePair("loginWelcomePage",
                        BundleDumpKt.stringSetOf("skip_btn", "set_area", "input_invite_code", "finish_btn")),
                new KeyValuePair("discoveryPage",
                        BundleDumpKt.stringSetOf("reading_benefit_icon", "book_list_tab_item", "chapter_list")),
                new KeyValuePair("bookPlayPage",
                        BundleDumpKt.stringSetOf("reading_benefit_icon", "chapter_list", "full_screen")),
                new KeyValuePair("benefitPage",
                        BundleDumpKt.singletonSet("jump_mine_income")));
    }

    /** 通用点击埋点（page_name + action_name，可选 item_type/item_value） */
    public static void reportPageClick(String pageNameArg, String actionNameArg, String itemTypeArg, String itemValueArg, int mask) {
        // Bit 4 clears the item type, bit 8 clears the item value, and bit 16 stamps the current
        // time; without bit 16 the timestamp is 0.
        String item_type_arg = (mask & 4) != 0 ? null : itemTypeArg;
        if ((mask & 8) != 0) {
            itemValueArg = null;
        }
        long timestamp = (mask & 16) != 0 ? System.currentTimeMillis() : 0;
        String page = StringUtils.trimmed(pageNameArg).toString();
        String action = StringUtils.trimmed(actionNameArg).toString();
        if (!StringUtils.isBlank(page) && !StringUtils.isBlank(action)) {
            // An unknown page gets null from the whitelist, which ends the report just as a
            // disallowed action does.
            Set hashSet = (Set) PageClickTracker.pageActionWhitelist.get(page);
            if (hashSet == null || !hashSet.contains(action)) {
                return;
            }
            Map targetMap = MapUtils.buildMap(
                    new KeyValuePair("page_name", page),
                    new KeyValuePair("action_name", action));
            String itemType = item_type_arg != null ? StringUtils.trimmed(item_type_arg).toString() : null;
            if (itemType == null) {
                itemType = "";
            }
            String itemValue = itemValueArg != null ? StringUtils.trimmed(itemValueArg).toString() : null;
            if (itemValue == null) {
                itemValue = "";
            }
            boolean typeBlank = StringUtils.isBlank(itemType);
            // True when exactly one of the two is blank. For example, itemType "tab" with a blank
            // itemValue gives false ^ true = true, so nothing is sent. When both are blank the
            // result is false, and the event goes out without item fields.
            if (typeBlank ^ StringUtils.isBlank(itemValue)) {
                return;
            }
            // At this point both are blank or both are filled, so this test only tells those two
            // cases apart.
            if (!StringUtils.isBlank(itemType) && !StringUtils.isBlank(itemValue)) {
                targetMap.put("item_type", itemType);
                targetMap.put("item_value", itemValue);
            }
            try {
                AnalyticsTracker.track("appPageClick", 1, targetMap, timestamp, null, 16);
            } catch (Throwable t) {
                AppUtils.createFailure(t);
            }

        }
    }
}
