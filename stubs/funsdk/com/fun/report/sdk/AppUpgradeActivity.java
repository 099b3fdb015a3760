// Stand-in for the Fun report SDK's app-upgrade activity (com.fun.report.sdk.AppUpgradeActivity),
// which is not served: only its type is used, by the installer branch of ClickDispatcher.
package com.fun.report.sdk;

import android.app.Activity;

public class AppUpgradeActivity extends Activity {
}
