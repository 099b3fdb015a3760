/*
 * Holds a ProgressBar together with a completion flag and two lists, one for pending animations
 * and one for pending updates.
 */
package app.subscribe.ui;

import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ProgressState {
    public boolean isCompleted = false;
    public ArrayList pendingAnimations;
    public ArrayList pendingUpdates;
    public final ProgressBar progressBar;

    public ProgressState(ProgressBar progressBar) {
        // Both lists start empty rather than null, and isCompleted starts false.
        ArrayList arrayList = new ArrayList();
        this.pendingUpdates = arrayList;
        this.pendingAnimations = new ArrayList();
        this.progressBar = progressBar;
    }
}
