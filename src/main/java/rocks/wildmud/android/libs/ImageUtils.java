package rocks.wildmud.android.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;

public class ImageUtils {

    /**
    * Computes a sample size for BitmapFactory, rounded up to a power of two
    * while it is at most 8 and to a multiple of 8 above that.
    */
    static public int calculateInSampleSize(BitmapFactory.Options options,
            int minSideLength, int maxNumOfPixels) {
        // Calculate inSampleSize
        int scaling = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int scaleSize = 1;
        if (scaling <= 8) {
            while (scaleSize < scaling) {
                scaleSize = scaleSize << 1;
            }
        } else {
            // Examples: 3 becomes 4, 8 stays 8, 9 becomes 16 and 17 becomes 24.
            scaleSize = (scaling + 7) / 8 * 8;
        }
        return scaleSize;
    }
    
    /**
    * Decodes the screen-sized image when given byte array
    * @param context context whose display sizes the image
    * @param data byte array representing the data
    * @return image if successful, or null if not able to decode image
    */
    static public Bitmap decodeBitmap(Context context, byte[] data) {
        // Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        // This is a pixel budget, not a height. For example, a 1080 x 1920 screen allows 2,073,600
        // pixels.
        int maxNumOfPixels = display.getHeight() * screenWidth;
        // A minimum side of -1 turns off the side limit, so only the pixel budget sets the sample
        // size.
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, -1, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        
        
        Bitmap image = null;
        // On OutOfMemoryError or any other failure the method returns null instead of throwing.
        try {
            image = BitmapFactory.decodeByteArray(data, 0, data.length, options); 
        } catch (OutOfMemoryError err) {
            System.out.println("OutOfMemoryError length = " + data.length);
        } catch (Exception err) {
            System.out.println("Exception = " + err.getMessage());
        }
        return (image);
    }

    static private int computeSampleSize(final BitmapFactory.Options options, final int minSideLength,
            final int maxNumOfPixels) {
        final double w = options.outWidth;
        final double h = options.outHeight;

        // This is the smallest factor that brings the pixel count within budget. For example, 4000
        // x 3000 with 2,073,600 gives ceil(sqrt(5.79)) = 3, which the caller rounds up to 4.
        final int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));

        // With no side limit the upper bound is 128, so the limit on downsampling comes only from
        // here.
        final int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }    
}
