/*
 * Holds a BenefitFragment, set once by the constructor and never reassigned.
 */
package app.ui.listener;

import com.cylatia.gongduhaoshu.ui.BenefitFragment;

public final class BenefitHolder {
    public final BenefitFragment fragment;

    public BenefitHolder(BenefitFragment fragment) {
        this.fragment = fragment;
    }
}
