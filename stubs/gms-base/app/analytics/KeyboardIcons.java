// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): IAccountAccessor, the account a signed-in client uses.
package app.analytics;

import android.os.IInterface;

public interface KeyboardIcons extends IInterface {
}
