/*
 * Adds a daily calendar reminder for the check-in campaign once the permission request returns. It
 * reads the begin and end dates from the owning `CheckinDialog`'s sign data and inserts one
 * recurring event into `CalendarContract.Events`. The event starts on the begin date at the chosen
 * hour and minute and repeats daily until the end date. It then inserts a reminder row for that
 * event and shows a success or failure toast. Only when both inserts succeed without an exception
 * does it update the dialog's label and call `changeRemind` to switch the reminder on.
 */
package app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.icu.util.Calendar;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.bean.SignListData;

import java.util.ArrayList;
import java.util.TimeZone;

import app.checks.AppUtils;
import app.core.AppLog;
import app.core.CommonUtils;
import app.core.YuanPriceUtils;
import permission.PermissionCallback;
import ui.ToastUtils;

public final class CalendarReminderCallback implements PermissionCallback {

    /**
     * Hour of day, 0 to 23, used for the event start and to derive its end.
     */
    public final int hour;

    public final int minute;

    public final CheckinDialog holder;

    public CalendarReminderCallback(CheckinDialog holder, int hour, int minute) {
        this.holder = holder;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onResult(boolean granted) {
        // Field 1 of `Calendar` is YEAR, so the event is always placed in the current year.
        int year = Calendar.getInstance().get(1);
        CheckinDialog checkinDialog = this.holder;
        SignListData beginData = checkinDialog.signData;
        AppUtils.checkNotNull(beginData);
        ArrayList beginParts = CommonUtils.parseMonthDay(beginData.getBegin_date());
        SignListData endData = checkinDialog.signData;
        AppUtils.checkNotNull(endData);
        ArrayList endParts = CommonUtils.parseMonthDay(endData.getEnd_date());
        // Both dates must parse to at least a month and a day; otherwise nothing is inserted and
        // the dialog is left unchanged.
        if(beginParts.size() <= 1 || endParts.size() <= 1) {
            return;
        }
        Activity activity = checkinDialog.activity;
        // Month and day go unchanged into `java.util.Calendar.set`, whose month field is
        // zero-based. `parseMonthDay` must therefore return months in that numbering.
        int beginMonth = ((Number)beginParts.get(0)).intValue();
        int beginDay = ((Number)beginParts.get(1)).intValue();
        int eventHour = this.hour;
        int eventMinute = this.minute;
        int endMonth = ((Number)endParts.get(0)).intValue();
        int endDay = ((Number)endParts.get(1)).intValue();
        if(activity == null) {
            return;
        }
        try {
            // A negative id means no calendar could be found or created; the failure toast shows
            // and the dialog state is not touched.
            int calendarId = CommonUtils.getOrCreateCalendarId(activity);
            if(calendarId < 0) {
                Toast toast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText("\u6DFB\u52A0\u5931\u8D25\uFF01");
                return;
            }
            java.util.Calendar startTime = java.util.Calendar.getInstance();
            // Seconds and milliseconds are not set, so they keep the values from `getInstance()`.
            startTime.set(year, beginMonth, beginDay, eventHour, eventMinute);
            java.util.Calendar endTime = java.util.Calendar.getInstance();
            // The event lasts one hour, but must not run past the end of the day.
            if(eventHour == 23) {
                eventHour = 23;
            }
            else {
                ++eventHour;
            }
            // Example: a start of 9:30 ends at 10:30, while a start of 23:30 keeps hour 23 and
            // ends at 23:55.
            if(this.hour == 23) {
                eventMinute = 55;
            }
            endTime.set(year, beginMonth, beginDay, eventHour, eventMinute);
            ContentValues eventValues = new ContentValues();
            eventValues.put("calendar_id", calendarId);
            eventValues.put("title", "\u3010\u6668\u5149\u9605\u4EAB\u3011\u7B7E\u5230\u63D0\u9192\uFF1A\u5F00\u542F\u4ECA\u65E5\u9605\u8BFB\u4E4B\u65C5\uFF01");
            eventValues.put("description", "\u3010\u6668\u5149\u9605\u4EAB\u3011\u7B7E\u5230\u63D0\u9192\uFF1A\u5F00\u542F\u4ECA\u65E5\u9605\u8BFB\u4E4B\u65C5\uFF01");
            eventValues.put("dtstart", startTime.getTimeInMillis());
            eventValues.put("dtend", endTime.getTimeInMillis());
            eventValues.put("eventTimezone", "Asia/Shanghai");
            // `ContentValues.put` replaces an earlier value under the same key, so the device's
            // default zone is what gets stored.
            eventValues.put("eventTimezone", TimeZone.getDefault().getID());
            boolean logEnabled = AppLog.enabled;
            AppLog.log("ddddd:FREQ=DAILY;UNTIL=" + CommonUtils.formatUtcTime(year, endMonth, endDay, eventHour, eventMinute));
            // The UNTIL time uses the end date with the event's end hour and minute, as formatted
            // by `formatUtcTime`.
            eventValues.put("rrule", "FREQ=DAILY;UNTIL=" + CommonUtils.formatUtcTime(year, endMonth, endDay, eventHour, eventMinute));
            Uri eventUri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, eventValues);
            if(eventUri == null) {
                return;
            }
            // The inserted event's URI ends with its row id, which the reminder row must
            // reference.
            long eventId = Long.parseLong(eventUri.getLastPathSegment());
            ContentValues reminderValues = new ContentValues();
            reminderValues.put("event_id", eventId);
            // Ten minutes before the start, and method 1 is `Reminders.METHOD_ALERT`.
            reminderValues.put("minutes", 10);
            reminderValues.put("method", 1);
            // The event is already inserted at this point, so a failed reminder insert leaves an
            // event with no alert.
            if(activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues) == null) {
                Toast toast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText("\u7B7E\u5230\u63D0\u9192\u9884\u7EA6\u5931\u8D25\uFF01");
                return;
            }
            Toast toast = YuanPriceUtils.currentToast;
            ToastUtils.showToastText("\u7B7E\u5230\u63D0\u9192\u9884\u7EA6\u6210\u529F\uFF01");
        }
        catch(Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only after the success toast, because every failure path above returns first.
        checkinDialog.label = "checkin_remind_on";
        checkinDialog.changeRemind(checkinDialog.checkType, 1);
    }
}
