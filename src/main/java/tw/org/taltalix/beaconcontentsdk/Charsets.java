/*
 * Maps charset names to one spelling by upper-casing them in the root locale, so letter case never
 * matters.
 */
package tw.org.taltalix.beaconcontentsdk;

import java.util.Locale;

public final class Charsets {
	private Charsets() {
	}

	/**
	 * Gives the charset name in upper case, so "utf-8" and "UTF-8" name the same charset.
	 */
	public static String desensitizeCharsetName(String charsetName) {
		return charsetName.toUpperCase(Locale.ROOT);
	}
}
