/*
 * Static helpers for reflection lookups, dialogs, a disk image cache and URL and email parsing.
 * Images flow from loadImage: a cache hit is decoded from the cache directory at screen size, and
 * a miss starts a binary Request whose ImageLoadCallback later calls saveToCache. Both cache
 * methods name the file by md5 of the URL, so they must hash the same string.
 */
package rocks.wildmud.android.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RocksUtils {

    /**
     * Reads a static int field, such as a resource id, by its name. Any failure, for example a
     * name not declared in c or a field that is not an int, returns -1.
     */
    public static int getIntConstant(String strConstant, Class c) {
        // get int constant from string definition

        int value = -1;
        try {
            // get the Field Object of the String from inputted Class c
            final Field field = c.getDeclaredField(strConstant);

            // get the value of String as int
            value = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Cannot be dismissed with Back; only the single neutral button closes it, and the dialog is
     * already shown when returned.
     */
    public static AlertDialog showMessageDialog(final Activity act, String sMessage, DialogInterface.OnClickListener listener, String buttonText) {
        // Create modal message dialog

        final AlertDialog.Builder ad = new AlertDialog.Builder(act);

        ad.setCancelable(false);
        ad.setMessage(sMessage);
        ad.setNeutralButton(buttonText, listener);
        return ad.show();
    }

    /**
     * Cancelable, and the null listener means the button only closes it.
     */
    public static AlertDialog showSimpleDialog(final Activity act, String sMessage, String buttonText) {
        final AlertDialog.Builder ad = new AlertDialog.Builder(act);

        ad.setMessage(sMessage);
        ad.setNeutralButton(buttonText, null);

        return ad.show();
    }

    public static AlertDialog showTwoButtonDialog(final Activity act, String sTitle, String sMessage, String negText, String posText,
                                                  DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener posListener) {
        // Create two buttons dialog

        final AlertDialog.Builder ad = new AlertDialog.Builder(act);

        ad.setTitle(sTitle);
        ad.setCancelable(false);
        ad.setMessage(sMessage);

        if (negText != null) {
            ad.setNegativeButton(negText, negListener);
        }
        if (posText != null) {
            // The positive action is placed on the neutral button slot. Either button is left out
            // when its text is null.
            ad.setNeutralButton(posText, posListener);
        }

        return ad.show();
    }

    /**
     * Returned unshown; the caller must call show() and dismiss().
     */
    public static ProgressDialog createProgressDialog(final Activity act, String sMessage) {
        // Create modal message dialog

        final ProgressDialog pd = new ProgressDialog(act);

        pd.setCancelable(false);
        pd.setMessage(sMessage);
        return pd;
    }

    public static Bitmap loadCachedBitmap(Context context, String url) {
        Bitmap image = null;
        try {
            if (!url.equals(""))  // Do not allow empty string to create a hash value
            {
                // Same name scheme as saveToCache, so a cached download is found by its URL.
                String fileName = context.getCacheDir().getAbsolutePath() + "/" + RocksUtils.md5(url);

                // Getting the byte array from the cache
                File bitmapFile = new File(fileName);
                // A missing cache file throws FileNotFoundException, which the IOException catch
                // turns into a null result that makes loadImage download.
                InputStream inputStream = new FileInputStream(bitmapFile);
                byte buffer[] = new byte[(int) bitmapFile.length()];
                inputStream.read(buffer);
                inputStream.close();

                // Actual decoding of the bitmap
                image = ImageUtils.decodeBitmap(context, buffer);
            }
        } catch (IOException e) {
            System.out.println("bitmapByCacheName :: get bitmap fail");
        }
        return image;
    }

    /**
     * Hex MD5 of the string's bytes in the platform default charset. BigInteger drops leading zero
     * digits, so results can be shorter than 32 characters. Returns "" if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void loadImage(Context context, String url, DrawableCallback callback) {
        // Only URLs starting with "http", which covers https, are loaded; others never call the
        // callback.
        if (url != null && url.length() != 0 && url.substring(0, 4).equals("http")) {
            // Load cached image if exists
            Bitmap image = loadCachedBitmap(context, url);
            if (image != null) {
                BitmapDrawable bg = new BitmapDrawable(context.getResources(), image);
                if (callback != null) {
                    // On a cache hit the callback runs at once on the calling thread; on a miss it
                    // runs later from the request's handler.
                    callback.onDrawableLoaded(bg);
                }
            } else {
                // Kick off a HTTP request
                Request request = new Request();
                request.getBinary(url, null, new ImageLoadCallback(context, url, callback));
            }
        }
    }

    /**
     * Returns false instead of throwing if the file cannot be written, so the image is simply
     * fetched again next time.
     */
    public static boolean saveToCache(Context context, ByteArrayOutputStream response, String url) {
        // Save image to cache directory (named by the URL hash value)
        boolean successful = false;
        try {
            String fileName = context.getCacheDir().getAbsolutePath() + "/" + RocksUtils.md5(url);
            FileOutputStream outputStream = new FileOutputStream(fileName);
            response.writeTo(outputStream);
            outputStream.close();
            successful = true;
        } catch (IOException e) {
            // Not bothered, just load from network instead
        }
        return successful;
    }

    /**
     * Returns the host part of a URL, or "" for null or empty input.
     */
    public static String extractHost(String url) {
        String strDomain = "";

        if (url != null && url.length() != 0) {

            int nLastIndex = -1;

            // Without "//" the whole string is treated as starting with the host, so "a.b/c" gives
            // "a.b".
            int nStartIndex = url.indexOf("//");
            if (nStartIndex == -1) {
                nStartIndex = 0;
            } else {
                nStartIndex += 2;
            }

            int nSlash = url.indexOf('/', nStartIndex);
            if (nSlash < 0) {
                nSlash = url.length();
            }

            nLastIndex = url.indexOf(':', nStartIndex);
            if (nLastIndex <= 0 || nLastIndex >= nSlash) {
                nLastIndex = nSlash;
            }

            strDomain = url.substring(nStartIndex, nLastIndex);
        }

        return strDomain;
    }

    public static boolean isValidEmail(String strEmail) {
        final String regExpn =
                "^[A-Z0-9a-z+][A-Z0-9a-z._-]*@[A-Za-z0-9.-]+\\.[A-Za-z]{2,7}$";

        Pattern pattern = Pattern.compile(regExpn);
        Matcher matcher = pattern.matcher(strEmail);
        return matcher.matches();
    }
}
