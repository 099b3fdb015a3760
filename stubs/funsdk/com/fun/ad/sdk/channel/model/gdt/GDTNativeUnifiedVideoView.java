// Stand-in for the FunAdSdk ad mediation SDK (not served): the view of a GDT native video ad; f is the
// view clicks are reported for, h the click listener the app set on it.
package com.fun.ad.sdk.channel.model.gdt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class GDTNativeUnifiedVideoView extends FrameLayout {
    public View f;
    public View.OnClickListener h;

    public GDTNativeUnifiedVideoView(Context context) {
        super(context);
        f = this;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        h = listener;
        super.setOnClickListener(listener);
    }
}
