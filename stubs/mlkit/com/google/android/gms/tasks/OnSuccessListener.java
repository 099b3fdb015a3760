// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served here): a success listener.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
