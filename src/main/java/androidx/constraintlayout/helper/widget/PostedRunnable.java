// An R8-merged Runnable of the app that the build put in ConstraintLayout's package (not a
// ConstraintLayout class): the target and a kind say what it runs. Only the kinds callers use.
package androidx.constraintlayout.helper.widget;

import app.login.RetryableLoader;
import com.lanvovio.ime.ui.widget.calculator.KeyboardCalculatorView;

public final class PostedRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public PostedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                // A report SDK loader's first load, at once.
                ((RetryableLoader) target).retry(true);
                break;
            case 25:
                // The calculator shows its newest line.
                ((KeyboardCalculatorView) target).scrollToBottom();
                break;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
