// Stand-in for FragmentStrictMode.a and .b, the R8-renamed lambdas of
// FragmentStrictMode.handlePolicyViolation (private in fragment 1.6.2): a is PENALTY_DEATH (logs
// the violation and throws it), b hands the violation to the policy's listener.
package androidx.fragment.app.strictmode;

import android.util.Log;

public final class FragmentStrictModeLambdas {
    private FragmentStrictModeLambdas() {
    }

    public static void a(String fragmentName, Violation violation) {
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
        throw violation;
    }

    public static void b(FragmentStrictMode.Policy policy, Violation violation) {
        policy.getListener$fragment_release().onViolation(violation);
    }
}
