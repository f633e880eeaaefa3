/*
 * LiveData observer that forwards each change to a stored single-argument Kotlin function. The
 * route goes through a screen-specific static method chosen by a kind number. Kinds 0 to 22 each
 * call a static helper on one of the login, welcome, pay, settings, profile, youth-password, ad or
 * live room screens, passing the function and the new value. Every other kind passes the function
 * to AppUtils.checkNotNullParameter and then invokes it with the value directly.
 */
package app.callback4;

import androidx.lifecycle.Observer;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;
import com.cylatia.gongduhaoshu.activity.login.LoginActivity;
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity;
import com.cylatia.gongduhaoshu.activity.pay.PayActivity;
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity;
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity;
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity;
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungForgetPasswordActivity;
import com.cylatia.gongduhaoshu.ad.AdActivity;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;

import app.checks.AppUtils;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class ObserverCallback implements Observer {
    /**
     * Names both the screen and the helper to use. It is fixed at construction, and any number
     * outside 0 to 22 takes the direct-invoke path.
     */
    public final int kind;
    /**
     * Received as the second constructor argument, after the kind, which is the reverse of the
     * order used by the other listeners in this package.
     */
    public final Function1 callback;

    public ObserverCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // The changed value arrives as an untyped Object. Each helper, or the function itself,
        // must accept the type the observed LiveData actually emits.
        Function1 function1 = this.callback;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 go to LiveRoomActivity, with 0 reaching observeCallbackB and 1
                // reaching observeCallbackA, so the letters do not follow the kind order.
                LiveRoomActivity.observeCallbackB(function1, obj);
                return;
            case 1:
                LiveRoomActivity.observeCallbackA(function1, obj);
                return;
            
            case 2:
                LiveRoomActivity.observeCallbackF(function1, obj);
                return;
                
            case 3:
                // Kinds 3 to 5 serve LoginActivity, in A, B, C order.
                LoginActivity.forwardObserveA(function1, obj);
                return;
            case 4:
                LoginActivity.forwardObserveB(function1, obj);
                return;
                
            case 5:
                LoginActivity.forwardObserveC(function1, obj);
                return;
            
            case 6:
                // Kinds 6 to 9 serve PhoneCodeLoginActivity. Note that 8 maps to
                // dispatchObserverFour and 9 to dispatchObserverThree.
                PhoneCodeLoginActivity.dispatchObserverOne(function1, obj);
                return;
            case 7:
                PhoneCodeLoginActivity.dispatchObserverTwo(function1, obj);
                return;
            case 8:
                PhoneCodeLoginActivity.dispatchObserverFour(function1, obj);
                return;
            case 9:
                PhoneCodeLoginActivity.dispatchObserverThree(function1, obj);
                return;
            case 10:
                // Kind 10 is the only route into WelcomeActivity.
                WelcomeActivity.dispatchObserved(function1, obj);
                return;
                
            case 11:
                // Kinds 11 and 12 serve PayActivity, in A, B order.
                PayActivity.forwardLiveDataA(function1, obj);
                return;
            case 12:
                PayActivity.forwardLiveDataB(function1, obj);
                return;
                
            case 13:
                // Kind 13 serves ClienteleServicesActivity.
                ClienteleServicesActivity.dispatchObserved(function1, obj);
                return;
            case 14:
                // Kinds 14 to 16 serve InviteActivity: 15 goes to the third helper and 16 to the
                // second.
                InviteActivity.dispatchFirstObserved(function1, obj);
                return;
            case 15:
                InviteActivity.dispatchThirdObserved(function1, obj);
                return;
            case 16:
                InviteActivity.dispatchSecondObserved(function1, obj);
                return;
                
            case 17:
                // For UnRegisterActivity, 17 uses the nested variant and 18 the plain one.
                UnRegisterActivity.invokeNestedObserver(function1, obj);
                return;
            case 18:
                UnRegisterActivity.invokeObserver(function1, obj);
                return;
                
            case 19:
                // Kinds 19 to 21 each map to a single helper on EditAreaActivity, ProfileActivity
                // and YoungForgetPasswordActivity respectively.
                EditAreaActivity.invokeFunction(function1, obj);
                return;
                
            case 20:
                ProfileActivity.dispatchToCallback(function1, obj);
                return;
                
            case 21:
                YoungForgetPasswordActivity.onObserved(function1, obj);
                return;
                
            case 22:
                // Kind 22 is the only route into AdActivity.
                AdActivity.deliverLiveDataCallback(function1, obj);
                return;
            case 23:
                LinkedHashMap linkedHashMap = BenefitFragment.PARAMS;
                // The function is passed to AppUtils.checkNotNullParameter under the name $tmp0,
                // then invoked with the value. Branches 23 to 28 and the default all do exactly
                // this.
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 24:
                LinkedHashMap linkedHashMap2 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
                
            case 25:
                LinkedHashMap linkedHashMap3 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
                
            case 26:
                LinkedHashMap linkedHashMap4 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
                
            case 27:
                LinkedHashMap linkedHashMap5 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
                
            case 28:
                LinkedHashMap linkedHashMap6 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
                
            // Reached by any kind above 28 or below 0, with the same result as 23 to 28.
            default:
                LinkedHashMap linkedHashMap7 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
