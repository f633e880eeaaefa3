/*
 * Runs one of three jobs depending on kind. Kind 1 shows value as a short toast on the application
 * context and records it in WebViewHelper.lastToastText. Kind 0 removes a stored stat equal to
 * value, then drains up to four more entries from the StatUtils record store, each by its first
 * value. Any other kind hands the context and value to AdLoadDispatcher. The store is peeked under
 * the StatUtils class lock, which is the same lock its synchronized store methods hold.
 */
package app.checks;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ad.callback.AdCallbackAdapter;
import adload.AdLoadDispatcher;
import app.ui.MathUtils;
import domain.DomainConfig;

public final class StatTask implements Runnable {
    public final int kind;
    public final Context appContext;
    public final String value;

    /**
     * Every kind takes the default branch, so both fields are set as given for any argKind.
     */
    public StatTask(Context argContext, String argValue, int argKind) {
        this.kind = argKind;
        switch(argKind){
            default:
                this.appContext = argContext;
                this.value = argValue;
                break;
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch(kind){
            case 1:
            {
                DomainConfig.instance().getClass();
                Context applicationContext = this.appContext.getApplicationContext();
                String message = value;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(applicationContext, message, 0).show();
                WebViewHelper.lastToastText = message;
                return;
            }
            default:
            {
                AdLoadDispatcher.dispatch(this.appContext, value);
                return;
            }
            case 0:
            {
                // With an empty value the first removal is skipped and draining starts at once.
                // Otherwise removeStat returns false only for a null appContext, and then nothing
                // more is done.
                if (!TextUtils.isEmpty(this.value) && !StatUtils.removeStat(this.appContext, this.value)) {
                    return;
                }
                // At most four further passes. Each pass reads the first entry's value and removes
                // every entry holding that value, so duplicates go together. Example: {a:x, b:y,
                // c:x} loses a and c on pass one and b on pass two; pass three finds nothing and
                // returns.
                for (int i2 = 0; i2 < 4; i2++) {
                    Context nextStat = this.appContext;
                    String str = null;
                    // Locks the same class object as the synchronized StatUtils store methods, so
                    // the peek cannot interleave with a load or save. The removal below runs after
                    // the lock is released.
                    synchronized (StatUtils.class) {

                        /*寫日誌:	標籤為RecordPref,信息為stat peek*/
                        MathUtils.log("RecordPref", "stat peek");

                        /*若現場(Context)為空,退出*/
                        if (nextStat != null) {

                            /*①取出緩存數據,②當緩存數據(Map 中的項)不為空*/
                            AdCallbackAdapter recordStore = StatUtils.loadRecordStore(nextStat);
                            if (!((LinkedHashMap<String, String>) recordStore.target).isEmpty()) {
                                try {

                                    /*取緩存記錄中第1項的值*/
                                    Iterator<Map.Entry<String, String>> it = ((LinkedHashMap<String, String>) recordStore.target).entrySet().iterator();
                                    if (it.hasNext()) {
                                        str = it.next().getValue();
                                    }

                                } catch (Throwable th) {
                                    MathUtils.logError(th);
                                }
                            }
                        }
                    }
                    // Stops at the first pass that finds an empty store, an empty stored value, or
                    // a null context.
                    if (TextUtils.isEmpty(str) || !StatUtils.removeStat(this.appContext, str)) {
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Shorthand for kind 0: remove argValue, then drain the store.
     */
    public StatTask(String argValue, Context argContext) {
        this.kind = 0;
        this.value = argValue;
        this.appContext = argContext;
    }
}
