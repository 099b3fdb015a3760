// Stand-in for ViewTransition.a, the R8-renamed lambda of ViewTransition.applyTransition
// (lambda$applyTransition$0, private in constraintlayout 2.1.4): after the transition it sets the
// transition's tag (mSetsTag) on each view to the time and clears its mClearsTag tag. Both fields
// are private there, so they are read by reflection.
package androidx.constraintlayout.motion.widget;

import android.view.View;

import java.lang.reflect.Field;

public final class ViewTransitionLambdas {
    private ViewTransitionLambdas() {
    }

    public static void a(ViewTransition transition, View[] views) {
        int setsTag = tag(transition, "mSetsTag");
        int clearsTag = tag(transition, "mClearsTag");
        if (setsTag != -1) {
            for (View view : views) {
                view.setTag(setsTag, System.nanoTime());
            }
        }
        if (clearsTag != -1) {
            for (View view : views) {
                view.setTag(clearsTag, null);
            }
        }
    }

    private static int tag(ViewTransition transition, String name) {
        try {
            Field field = ViewTransition.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(transition);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
