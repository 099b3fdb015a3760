package app.draw;

import android.graphics.Canvas;

/** Draws itself on a canvas; true when it drew. */
public interface CanvasDrawer {
    boolean draw(Canvas canvas);
}
