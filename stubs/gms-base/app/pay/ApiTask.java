// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): a queued API call (no work of its own when run).
package app.pay;

public final class ApiTask {
}
