// Stand-in for the Alipay SDK's device-token task (not served): asks the security SDK for the
// apdid token. The security SDK is a stand-in that issues no token, so the answer is empty.
package task;

import android.content.Context;
import bizcontext.AuthRequest;
import java.util.concurrent.Callable;

public final class DeviceTokenTask implements Callable<String> {
    private final Context context;
    private final AuthRequest request;
    private final String tid;
    private final String networkInfo;

    public DeviceTokenTask(Context context, AuthRequest request, String tid, String networkInfo) {
        this.context = context;
        this.request = request;
        this.tid = tid;
        this.networkInfo = networkInfo;
    }

    @Override
    public String call() {
        return "";
    }
}
