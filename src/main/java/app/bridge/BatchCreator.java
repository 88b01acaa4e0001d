/*
 * Rebuilds BatchCall objects from parcels through BatchCall's Parcel constructor, and allocates
 * typed arrays for the platform's parcel handling.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

public final class BatchCreator implements Parcelable.Creator {

    @Override
    public final BatchCall createFromParcel(Parcel in) {
        return new BatchCall(in);
    }

    @Override
    public final BatchCall[] newArray(int size) {
        return new BatchCall[size];
    }
}
