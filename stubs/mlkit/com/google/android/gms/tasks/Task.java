// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served here), as ML Kit's
// recogniser stand-in returns it: a result that completes once; success listeners run on
// completion (at once when added afterwards).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public void complete(T value) {
        result = value;
        complete = true;
        for (OnSuccessListener<? super T> l : listeners) l.onSuccess(value);
        listeners.clear();
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) listener.onSuccess(result);
        else listeners.add(listener);
        return this;
    }
}
