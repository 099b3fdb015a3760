// Stand-in for the Alipay SDK's global context (not served, R8-renamed env.IdentifierService): the
// context the SDK was started with and the device's utdid.
package env;

import android.content.Context;
import app.device.DeviceIdProvider;

public final class IdentifierService {
    private static final State STATE = new State();

    private IdentifierService() {
    }

    public static State getState() {
        return STATE;
    }

    /** Keeps the application context for the SDK's later calls. */
    public static void init(Context context) {
        STATE.context = context.getApplicationContext();
    }

    public static final class State {
        public Context context;

        /** The device's utdid, made and kept by the SDK's device-id provider. */
        public String getUtdid() {
            DeviceIdProvider.DeviceIdInfo info = DeviceIdProvider.load(context);
            return info == null ? "" : String.valueOf(info.deviceId);
        }
    }
}
