/*
 * Static helpers that read and write single values in one private SharedPreferences file shared by
 * every method. Each writer opens an editor, changes one key and calls commit(), which writes
 * synchronously on the calling thread. Each reader returns a fixed default when the key is absent.
 */
package rocks.wildmud.android.libs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class PrefsUtils {
		
	public static String getString(Context context, String key) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		// Returns null when the key has never been stored.
		return data.getString(key, null);
	}
	public static void putLong(Context context, String key, long value) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putLong(key, value);
		// commit() blocks until the value is on disk, so the next read sees it.
		editor.commit();
	}
	public static void putString(Context context, String key, String value) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putString(key, value);
		editor.commit();
	}	
	public static void putBoolean(Context context, String key, boolean value) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	/**
	 * Removing a key makes the getters fall back to their defaults again.
	 */
	public static void remove(Context context, String key) {		

		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();				
		editor.remove(key);	
		editor.commit();
	}
	public static boolean getBoolean(Context context, String key) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		// An absent key reads as true, not false, so a flag that was never set counts as on.
		return data.getBoolean(key, true);
	}
	public static long getLong(Context context, String key) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		// An absent key reads as -1, so -1 cannot be told apart from a stored -1.
		return data.getLong(key, -1);
	}	
	/**
	 * Reads a JSON array that was stored as text, for example with putString and
	 * JSONArray.toString().
	 */
	public static JSONArray getJsonArray(Context context, String key) {
		
		SharedPreferences data = context.getSharedPreferences("com.ifree.data.storage", Context.MODE_PRIVATE);
		String strJSON = data.getString(key, null);
		JSONArray arr = null;
		try {
			arr = new JSONArray(strJSON);
		} catch (Exception e) {}
		return arr;
	}
}
