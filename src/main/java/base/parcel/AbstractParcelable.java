/*
 * Makes describeContents return 0 for every subclass, meaning the parcel has no special contents
 * such as file descriptors; because the method is final, subclasses cannot change it.
 */
package base.parcel;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
