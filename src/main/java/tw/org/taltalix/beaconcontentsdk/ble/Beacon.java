/*
 * Holds the identity of one scanned device: the device and its address, a UUID, major and minor
 * numbers, and a signal value in rssi, which stays public and mutable.
 */
package tw.org.taltalix.beaconcontentsdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public final  class Beacon {
    private BluetoothGatt gatt = null;
    private Context context = null;
    private boolean notified = false;
    private boolean connecting = false;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private HashMap listeners = null;
    private final BluetoothDevice device;
    public final String address;
    private UUID uuid;
    private int major;
    private int minor;
    public int rssi;
    
    /**
     * device must be non-null, since its address is read at once into the final address field.
     */
    public Beacon(BluetoothDevice device, UUID uuid, int major, int minor, int rssi) {
        this.device = device;
        this.address = device.getAddress();
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

}
