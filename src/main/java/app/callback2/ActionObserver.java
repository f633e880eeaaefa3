/*
 * Routes a LiveData change to one of many static observer helpers on several activity classes,
 * chosen by an integer code fixed at construction. Each instance pairs that code with a Kotlin
 * one-argument callback. onChanged hands both the callback and the new value to the selected
 * helper, so that helper decides how the value reaches the callback. Codes 0 through 28 each map
 * to a named helper, and any other code, including a negative one, falls to the default branch.
 */
package app.callback2;

import androidx.lifecycle.Observer;

import com.cylatia.gongduhaoshu.SplashActivity;
import com.cylatia.gongduhaoshu.activity.booklist.BookListActivity;
import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;
import com.cylatia.gongduhaoshu.activity.income.AccountDetailActivity;
import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.income.IncomeSignActivity;
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import kotlin.jvm.functions.Function1;

public final class ActionObserver implements Observer {

    /**
     * Selects the helper branch in onChanged; it is final, so one instance always routes to the
     * same helper for its whole life.
     */
    public final int actionId;
    /**
     * Passed unchanged to whichever helper is selected; this class never invokes it directly.
     */
    public final Function1 callback;

    public ActionObserver(int actionId, Function1 function1) {
        this.actionId = actionId;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Example: an actionId of 9 calls GcfActivity.onMyDpValueLoaded with the callback and the
        // emitted value, then stops at the break, so no other helper runs.
        switch (this.actionId) {
            case 0:
                SplashActivity.invokeObserver(this.callback, obj);
                break;
            case 1:
                BookListActivity.accessObserveFirst(this.callback, obj);
                break;
            case 2:
                BookListActivity.accessObserveSecond(this.callback, obj);
                break;
            case 3:
                WelneLorActivity.forwardToHeaderInfoObserver(this.callback, obj);
                break;
            case 4:
                WelneLorActivity.forwardToCollectLoadingObserver(this.callback, obj);
                break;
            case 5:
                WelneLorActivity.forwardToBookItemsObserver(this.callback, obj);
                break;
            case 6:
                WelneLorActivity.forwardToCollectResultObserver(this.callback, obj);
                break;
            case 7:
                AccountDetailActivity.accessDispatchEvent(this.callback, obj);
                break;
            case 8:
                AccountDetailActivity.accessDispatchValue(this.callback, obj);
                break;
            case 9:
                GcfActivity.onMyDpValueLoaded(this.callback, obj);
                break;
            case 10:
                GcfActivity.onExchangeResultChanged(this.callback, obj);
                break;
            case 11:
                GcfActivity.onDpValueChanged(this.callback, obj);
                break;
            case 12:
                GcfActivity.onChangeHistoryChanged(this.callback, obj);
                break;
            case 13:
                IncomeSignActivity.invokeObserver6(this.callback, obj);
                break;
            case 14:
                IncomeSignActivity.invokeObserver7(this.callback, obj);
                break;
            case 15:
                IncomeSignActivity.invokeObserver8(this.callback, obj);
                break;
            case 16:
                IncomeSignActivity.invokeObserver9(this.callback, obj);
                break;
            case 17:
                MineIncomeActivity.forwardMineObserve1(this.callback, obj);
                break;
            case 18:
                MineIncomeActivity.forwardMineObserve2(this.callback, obj);
                break;
            case 19:
                MineIncomeActivity.forwardMineObserve3(this.callback, obj);
                break;
            case 20:
                MineIncomeActivity.forwardMineObserve4(this.callback, obj);
                break;
            case 21:
                MineIncomeActivity.forwardMineObserve5(this.callback, obj);
                break;
            case 22:
                VipIncomeActivity.forwardObserve10(this.callback, obj);
                break;
            case 23:
                VipIncomeActivity.forwardObserve11(this.callback, obj);
                break;
            case 24:
                VipIncomeActivity.forwardObserve12(this.callback, obj);
                break;
            case 25:
                VipIncomeActivity.forwardObserve13(this.callback, obj);
                break;
            case 26:
                VipIncomeActivity.forwardObserve15(this.callback, obj);
                break;
            case 27:
                LiveRoomActivity.observeCallbackD(this.callback, obj);
                break;
            case 28:
                LiveRoomActivity.observeCallbackC(this.callback, obj);
                break;
            // Catches every value outside 0 to 28, so an out-of-range code such as 29 or -1 is not
            // rejected but goes to LiveRoomActivity.observeCallbackE.
            default:
                LiveRoomActivity.observeCallbackE(this.callback, obj);
                break;
        }
    }
}
