/*
 * Counts down a task's lock time on a row's button, ticking once per second. Each tick, and the
 * finish, first compares the button's tag with the tag given at construction. A mismatch, as when
 * the holder has been rebound with another tag, makes a tick cancel the timer and the finish do
 * nothing. While the tags match, each tick writes the remaining whole seconds into the bean and
 * shows them as minutes and seconds. The finish then sets the lock to 0 and restores the bean's
 * button text.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylatia.gongduhaoshu.bean.TaskListItemBean;

import app.binding.VipReadGuideBinding;
import app.checks.AppUtils;
import app.viewmodel.BindingViewHolder;

import java.util.Arrays;

public final class TaskCountDownTimer extends CountDownTimer {

    @NonNull
    public final BindingViewHolder holder;
    @NonNull
    public final String tag;
    @NonNull
    public final TaskListItemBean bean;

    public TaskCountDownTimer(@NonNull BindingViewHolder holder, @NonNull String tag,
                              @NonNull TaskListItemBean bean, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.holder = holder;
        this.tag = tag;
        this.bean = bean;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void onFinish() {

        BindingViewHolder holder = this.holder;

        Object tag = ((VipReadGuideBinding) holder.binding).btn.getTag();

        boolean sameTag = AppUtils.objectsEqual(tag, this.tag);
        if (!sameTag) {
            return;
        } else {
            TaskListItemBean bean = this.bean;
            // Setting the lock to 0 in the bean lets a later bind of the same bean see that the
            // countdown has ended.
            bean.setLock_second(0);
            ((VipReadGuideBinding) holder.binding).btn.setText(bean.getBtn_text());
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public final void onTick(long millisUntilFinished) {
        BindingViewHolder holder = this.holder;

        Object currentTag = ((VipReadGuideBinding) holder.binding).btn.getTag();

        if (!AppUtils.objectsEqual(currentTag, this.tag)) {
            this.cancel();

        } else {

            // Example: 125400 ms left gives 125 whole seconds, so minutes 2 and seconds 5, shown
            // as "2:05" through %d:%02d.
            int minutes = (int) ((millisUntilFinished / 1000) / 60);
            int seconds = (int) ((millisUntilFinished / 1000) % 60);

            TaskListItemBean bean = this.bean;
            bean.setLock_second((int) (millisUntilFinished / 1000));

            TextView button = ((VipReadGuideBinding) holder.binding).btn;
            String text = "%d:%02d";
            Object[] args = new Object[]{minutes, seconds};
            args = Arrays.copyOf(args, args.length);
            text = String.format(text, args);
            AppUtils.checkNotNullExpressionValue(text, "format(...)");
            button.setText(text);
        }
    }
}
