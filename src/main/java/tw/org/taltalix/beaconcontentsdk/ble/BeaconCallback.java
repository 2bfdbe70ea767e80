/*
 * Subclasses override onBeacon to receive each parsed Beacon; the default does nothing.
 */
package tw.org.taltalix.beaconcontentsdk.ble;

public abstract class BeaconCallback {
	public void onBeacon(Beacon beacon) {
	}
	
}
