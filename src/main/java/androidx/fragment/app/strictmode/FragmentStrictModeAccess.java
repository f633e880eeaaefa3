package androidx.fragment.app.strictmode;

import android.util.Log;

/**
 * The two steps FragmentStrictMode posts to the fragment's host thread for a policy violation:
 * telling the policy's listener, and the PENALTY_DEATH log and throw.
 */
public final class FragmentStrictModeAccess {
    private FragmentStrictModeAccess() {
    }

    public static void notifyListener(FragmentStrictMode.Policy policy, Violation violation) {
        policy.getListener$fragment_release().onViolation(violation);
    }

    public static void penaltyDeath(String fragmentName, Violation violation) {
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
        throw violation;
    }
}
