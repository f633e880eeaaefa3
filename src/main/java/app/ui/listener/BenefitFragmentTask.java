/*
 * Runs one deferred action on a BenefitFragment, chosen by the kind number given at construction,
 * so a single Runnable type can be posted for several jobs. Kinds 0, 1, 3, 4 and 5 all ask the
 * fragment to try its auto-scroll. Kind 2 asks it to enqueue its popups, and every other kind
 * turns the fragment's auto-scrolling flag off. The task keeps the fragment for its whole life and
 * acts on it directly, so it must run while that fragment can still take these calls.
 */
package app.ui.listener;

import com.cylatia.gongduhaoshu.ui.BenefitFragment;

import java.util.LinkedHashMap;

import app.checks.AppUtils;

public final class BenefitFragmentTask implements Runnable {
    public final int kind;
    public final BenefitFragment fragment;

    public BenefitFragmentTask(BenefitFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The kind is fixed in the constructor, so every run takes the same branch, and posting
        // the same task twice repeats the same action.
        switch (kind) {
            case 0: {
                BenefitFragment this$0 = fragment;
                LinkedHashMap linkedHashMap = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$0, "this$0");
                this$0.tryAutoScroll();
                return;
            }
            case 1: {
                BenefitFragment this$02 = fragment;
                LinkedHashMap linkedHashMap2 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$02, "this$0");
                this$02.tryAutoScroll();
                return;
            }
            case 2: {
                BenefitFragment this$03 = fragment;
                LinkedHashMap linkedHashMap3 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$03, "this$0");
                this$03.enqueuePopups();
                return;
            }
            case 3: {
                BenefitFragment this$04 = fragment;
                LinkedHashMap linkedHashMap4 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$04, "this$0");
                this$04.tryAutoScroll();
                return;
            }
            case 4: {
                BenefitFragment this$05 = fragment;
                LinkedHashMap linkedHashMap5 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$05, "this$0");
                this$05.tryAutoScroll();
                return;
            }
            case 5: {
                BenefitFragment this$06 = fragment;
                LinkedHashMap linkedHashMap6 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$06, "this$0");
                this$06.tryAutoScroll();
                return;
            }
            // Any kind outside 0 to 5, negative ones included, lands here and clears
            // auto-scrolling instead of starting anything.
            default: {
                BenefitFragment this$07 = fragment;
                LinkedHashMap linkedHashMap7 = BenefitFragment.PARAMS;
                AppUtils.checkNotNullParameter(this$07, "this$0");
                this$07.setAutoScrolling(false);
                return;
            }
        }
    }
}
