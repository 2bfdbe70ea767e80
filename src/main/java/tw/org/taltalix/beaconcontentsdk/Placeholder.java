/*
 * Marker type with no methods; EMPTY is one shared NullPlaceholder instance.
 */
package tw.org.taltalix.beaconcontentsdk;

public interface Placeholder {
	   public static final Placeholder EMPTY = new NullPlaceholder();
}
