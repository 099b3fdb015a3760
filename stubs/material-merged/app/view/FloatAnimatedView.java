// Stand-in for a library view that an R8 build merged under this name: it keeps the float an
// animator hands it and redraws the area it names.
package app.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class FloatAnimatedView extends View {
    public Float animatedFloat;
    public final Rect invalidRect = new Rect();

    public FloatAnimatedView(Context context) {
        super(context);
    }
}
