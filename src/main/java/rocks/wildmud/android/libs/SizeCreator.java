/*
 * Parcelable factory for Size that leaves the reading to Size's Parcel constructor; newArray only
 * allocates the empty typed array Android asks for.
 */
package rocks.wildmud.android.libs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a Size from a parcel holding width and then height.
 */
final class SizeCreator implements Parcelable.Creator<Size> {

    @Override
    public Size createFromParcel(Parcel parcel) {
        return new Size(parcel);
    }

    @Override
    public Size[] newArray(int size) {
        return new Size[size];
    }
}
