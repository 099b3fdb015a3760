package app.target;

import android.graphics.Bitmap;

import app.transition.BitmapAnimation;

/** Where a loaded bitmap goes. */
public interface BitmapTarget {
    void onResourceReady(Bitmap resource, BitmapAnimation animation);

    void release();
}
