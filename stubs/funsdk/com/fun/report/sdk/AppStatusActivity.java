// Stand-in for the Fun report SDK's (com.fun.report, not served) own activity, which the app's
// activity tracker lets open while the SDK is busy. It shows nothing and closes itself.
package com.fun.report.sdk;

import android.app.Activity;
import android.os.Bundle;

public class AppStatusActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
