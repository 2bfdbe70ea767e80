/*
 * Receives the result of a binary image download, decodes it into a drawable, stores the raw bytes
 * in the disk cache under the URL, and passes the drawable, or null if decoding fails, to the
 * caller's callback. Only a Finished status is handled, so the End and Fail messages each request
 * also produces do nothing here.
 */
package rocks.wildmud.android.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

final class ImageLoadCallback implements RequestCallback {
    final Context context;
    final String url;
    final DrawableCallback callback;

    ImageLoadCallback(Context context, String url, DrawableCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onRequestComplete(Request request, String response, Request.Status status) {
        if (status == Request.Status.Finished) {
            // Binary downloads carry their bytes in request.getResponse(), not in the response
            // string, which is null for them.
            byte[] res = request.getResponse().toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(res, 0, res.length);
            if (bitmap != null) {
                BitmapDrawable image = new BitmapDrawable(context.getResources(), bitmap);
                // Only bytes that decoded are cached, so a later loadCachedBitmap finds a
                // decodable file.
                RocksUtils.saveToCache(context, request.getResponse(), url);
                if (callback != null) {
                    callback.onDrawableLoaded(image);
                }
            } else if (callback != null) {
                callback.onDrawableLoaded(null);
            }
        }
    }
}
