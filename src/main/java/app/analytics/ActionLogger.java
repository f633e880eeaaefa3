/*
 * Reports user actions to AnalyticsTracker as single events named by the bean's sdet, or by the
 * page name plus "Action" when sdet is blank, carrying the bean's sded map plus page_name and, for
 * resource actions, res_action. reportMappedAction turns a short type code into a resource action.
 * reportBenefitAction and reportItemAction first pass a per-key time throttle, then hand off to
 * reportPageAction or reportResAction, which send the event. The throttle state is the shared
 * throttleCache, which this class touches only while holding the INSTANCE lock. Events with a
 * blank page, a null bean or an empty sded are dropped silently.
 */
package app.analytics;

import app.checks.AppUtils;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import app.text.StringUtils;
import com.cylatia.gongduhaoshu.bean.ActionLogBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 动作埋点统一出口。
 *
 * 约束：
 * - sdet 必须有值；为空时使用 page + "Action" 兜底
 * - sded 为空或 null 直接忽略
 */
public final class ActionLogger {
	/**
	 * Within this class it serves only as the monitor that guards throttleCache.
	 */
	public static final ActionLogger INSTANCE;

	/**
	 * Type code to res_action lookup for reportMappedAction; a code not listed here produces no
	 * event.
	 */
	public static final Map actionNames;
	public static final LinkedHashMap throttleCache;

	static {
		ActionLogger instance = new ActionLogger();
		INSTANCE = instance;
		// Access-ordered (third argument true), so both get and put move a key to the end, and the
		// trimming loops below remove the least recently touched keys first.
		throttleCache = new LinkedHashMap(64, 0.75F, true);
		actionNames = MapUtils.mapOf(
				new KeyValuePair("one", "like"),
				new KeyValuePair("two", "comment"),
				new KeyValuePair("three", "collect"),
				new KeyValuePair("four", "share"),
				new KeyValuePair("five", "desc"),
				new KeyValuePair("six", "buy_vip_icon"),
				new KeyValuePair("seven", "buy_yz_shop"),
				new KeyValuePair("eight", "jump")
		);
	}

	public static void reportMappedAction(String pageName, String type, ActionLogBean bean, long eventTimeMs) {
		// Only surrounding whitespace is removed before the lookup, so " two " maps to "comment",
		// but case must match exactly.
		String key = StringUtils.trim(type).toString();
		String mapped = (String) actionNames.get(key);
		if (mapped == null) return;
		reportResAction(pageName, mapped, bean, eventTimeMs);
	}

	public static void reportPageAction(String pageName, ActionLogBean bean, long eventTimeMs) {
		AppUtils.checkNotNullParameter(pageName, "pageName");
		String page = StringUtils.trim(pageName).toString();
		if (StringUtils.isBlank(page) || bean == null) return;

		HashMap sded = bean.getSded();
		if (sded == null || sded.isEmpty()) return;

		String actionName = StringUtils.trim(bean.getSdet()).toString();
		boolean empty = StringUtils.isBlank(actionName);
		if (empty) actionName = page.concat("Action");
		if (StringUtils.isBlank(actionName)) return;

		// Capacity leaves room for the one added key; putting page_name after putAll means it
		// replaces any page_name already in sded.
		Map total = new LinkedHashMap(sded.size() + 1);
		total.putAll(sded);
		total.put("page_name", page);

		try {
			AnalyticsTracker.track(actionName, 1, total, eventTimeMs, null, 16);
		} catch (Throwable e) {
			AppUtils.createFailure(e);
		}
	}

	public static void reportBenefitAction(String taskKey, ActionLogBean bean, long eventTimeMs) {
		ActionLogger instance = INSTANCE;
		AppUtils.checkNotNullParameter(taskKey, "taskKey");
		String action = StringUtils.trim(taskKey).toString();
		// A blank task key skips the throttle and reports straight to benefitPage.
		if (StringUtils.isBlank(action)) {
			reportPageAction("benefitPage", bean, eventTimeMs);
			return;
		}

		String page = StringUtils.trim("benefitPage").toString();
		if (StringUtils.isBlank(page) || bean == null) return;

		HashMap sded = bean.getSded();
		if (sded == null || sded.isEmpty()) return;

		String toTrack = StringUtils.trim(bean.getSdet()).toString();
		boolean empty = StringUtils.isBlank(toTrack);
		if (empty) toTrack = page.concat("Action");
		if (StringUtils.isBlank(toTrack)) return;

		// Throttle key per task and action name, e.g. "signIn#benefitPageAction" when sdet is
		// blank.
		String cacheKey = action + "#" + toTrack;

		long now = eventTimeMs;
		long windowMs = 300L;
		synchronized (instance) {
			LinkedHashMap cache = throttleCache;
			Long lastMs = (Long) cache.get(cacheKey);
			// Drops repeats inside 300 ms of the last accepted event: last 1000, now 1250 gives
			// 250 and is dropped; now 1300 passes. A time earlier than the stored one gives a
			// negative gap and is also dropped.
			if (lastMs != null && now - lastMs < windowMs) return;

			// The stamp is stored before the event is sent, so it counts even if tracking later
			// fails.
			cache.put(cacheKey, now);

			int limit = 256;
			// Once a put pushes the size past 256, the 64 oldest-accessed entries are removed in
			// one batch, e.g. 257 down to 193.
			if (cache.size() > limit) {
				int batch = 64;
				int removed = 0;
				Iterator iter = cache.entrySet().iterator();
				while (iter.hasNext() && removed < batch) {
					iter.next();
					iter.remove();
					removed = removed + 1;
				}
			}
		}

		// reportPageAction repeats the page, bean and sded checks and builds the event from the
		// same bean.
		reportPageAction(page, bean, eventTimeMs);
	}

	public static void reportResAction(String pageName, String resAction, ActionLogBean bean, long eventTimeMs) {
		AppUtils.checkNotNullParameter(pageName, "pageName");
		AppUtils.checkNotNullParameter(resAction, "resAction");

		String page = StringUtils.trim(pageName).toString();
		String res = StringUtils.trim(resAction).toString();
		if (StringUtils.isBlank(page)) return;
		if (StringUtils.isBlank(res)) return;
		if (bean == null) return;

		HashMap sded = bean.getSded();
		if (sded == null || sded.isEmpty()) return;

		String rawSdet = bean.getSdet();
		// Unlike the other paths, a null sdet is handled here before trimming and treated as
		// blank.
		String toTrack = rawSdet != null ? StringUtils.trim(rawSdet).toString() : null;
		if (toTrack == null) toTrack = "";

		boolean empty = StringUtils.isBlank(toTrack);
		if (empty) toTrack = page.concat("Action");
		if (StringUtils.isBlank(toTrack)) return;

		// Capacity covers the two added keys, which replace any same-named keys taken from sded.
		Map total = new LinkedHashMap(sded.size() + 2);
		total.putAll(sded);
		total.put("res_action", res);
		total.put("page_name", page);

		try {
			AnalyticsTracker.track(toTrack, 1, total, eventTimeMs, null, 16);
		} catch (Throwable e) {
			AppUtils.createFailure(e);
		}
	}

	public static void reportItemAction(String pageName, String itemKey, String itemValue, ActionLogBean bean, long eventTimeMs, int range) {
		ActionLogger instance = INSTANCE;
		long windowMs;
		// Flag bits: 16 turns on the 300 ms throttle window; without it the window is 0 and only a
		// time earlier than the stored one is dropped, while an equal time (gap 0) passes.
		if ((range & 16) != 0) {
			windowMs = 300L;
		} else {
			windowMs = 0L;
		}

		long now = eventTimeMs;
		// Bit 32 replaces the caller's time with the current clock; the chosen time is used both
		// for the throttle and for the event.
		if ((range & 32) != 0) now = System.currentTimeMillis();

		AppUtils.checkNotNullParameter(pageName, "pageName");
		AppUtils.checkNotNullParameter(itemKey, "itemKey");

		String type = StringUtils.trim(itemKey).toString();
		// A blank item key bypasses the throttle and reports itemValue directly as the resource
		// action.
		if (StringUtils.isBlank(type)) {
			reportResAction(pageName, itemValue, bean, now);
			return;
		}

		String page = StringUtils.trim(pageName).toString();
		String res = StringUtils.trim(itemValue).toString();

		if (StringUtils.isBlank(page)) return;
		if (StringUtils.isBlank(res)) return;
		if (bean == null) return;

		HashMap sded = bean.getSded();
		if (sded == null || sded.isEmpty()) return;

		String toTrack = StringUtils.trim(bean.getSdet()).toString();
		boolean empty = StringUtils.isBlank(toTrack);
		if (empty) toTrack = page.concat("Action");
		if (StringUtils.isBlank(toTrack)) return;

		// Includes the trimmed item value, so different values of the same item type are throttled
		// separately.
		String cacheKey = type + "#" + toTrack + "#" + res;

		long currentMs = now;
		synchronized (instance) {
			LinkedHashMap cache = throttleCache;
			Long lastMs = (Long) cache.get(cacheKey);
			if (lastMs != null && currentMs - lastMs < windowMs) return;

			cache.put(cacheKey, currentMs);

			int limit = 256;
			if (cache.size() > limit) {
				int batch = 64;
				int removed = 0;
				Iterator iter = cache.entrySet().iterator();
				while (iter.hasNext() && removed < batch) {
					iter.next();
					iter.remove();
					removed = removed + 1;
				}
			}
		}

		// Passes the already trimmed page and value; reportResAction validates them again before
		// sending.
		reportResAction(page, res, bean, now);
	}
}
