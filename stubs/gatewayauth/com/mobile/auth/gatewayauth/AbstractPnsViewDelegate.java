// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): base of the delegates that fill a custom
// layout of the auth page: the page (AuthPage) inflates the layout and hands it to onViewCreated.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View view) {
        rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
