// Stand-in for jaygoo's WaveLineView (jaygoo.widget.wlv, a JitPack-only library, not served): the
// animated wave lines shown while voice input records. Draws a moving sine line while animating.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one sine line, a third of the height tall while running and flat once stopped, where the
 * library draws several lines sized by volume.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(3f);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), mid = getHeight() / 2f, amp = running ? getHeight() / 3f : 0f;
        float lastY = mid;
        for (int x = 1; x <= w; x += 4) {
            float y = mid + amp * (float) Math.sin(x / 30f + phase);
            canvas.drawLine(x - 4, lastY, x, y, paint);
            lastY = y;
        }
        if (running) {
            phase += 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
