/*
 * Mutable width and height pair that can be rebuilt from a Parcel. The Parcel constructor reads
 * width then height, so whatever wrote the parcel must use that order.
 */
package rocks.wildmud.android.libs;

import android.os.Parcel;
import android.os.Parcelable;

public class Size {

    public int width = 0;
    public int height = 0;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size(Parcel parcel) {
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }

    public static Size of(int width, int height) {
        return new Size(width, height);
    }

    public static final Parcelable.Creator CREATOR = new SizeCreator();
}
