// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): the binder-stub class whose static state is read before an accessor binder is wrapped.
package app.analytics;

public final class AnalyticsUtil {
    public static int initState;

    private AnalyticsUtil() {
    }
}
