/*
 * Receives an image once it has loaded, or null if the downloaded bytes did not decode.
 */
package rocks.wildmud.android.libs;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    public void onDrawableLoaded(Drawable drawable);
}
