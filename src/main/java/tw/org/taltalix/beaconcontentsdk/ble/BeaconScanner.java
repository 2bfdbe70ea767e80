/*
 * Pairs a Bluetooth adapter with one BeaconScanCallback built for this scanner, which forwards
 * parsed beacons to the public callback field.
 */
package tw.org.taltalix.beaconcontentsdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

public final  class BeaconScanner {
    private static String TAG = "LincBeaconLib";
    public static long TYPE_1 = 0x0301L;
    public static long TYPE_2 = 0x0303L;
    public static long TYPE_3 = 0x0305L;
    public static long TYPE_4 = 0x0307L;
    public static long TYPE_5 = 0x030dL;
    public static int retryCount = 4;
    public BeaconCallback callback = null;

    private BluetoothManager bluetoothManager = null;
    public BluetoothAdapter adapter = null;
    
    public BluetoothAdapter.LeScanCallback scanCallback;
    
    public BeaconScanner(BluetoothAdapter adapter) {
        // The scan callback keeps a reference to this scanner and reads its callback field on each
        // result, so callback can be assigned after construction.
        scanCallback = new BeaconScanCallback(this);
        
        this.adapter = adapter;
        if (adapter != null) {
            adapter.isEnabled();
        }
    }
    
    /**
     * Passes the stored scanCallback instance, which stopLeScan matches against the registered
     * one; throws NullPointerException when the scanner was built with a null adapter.
     */
    public final void stopScan() {
        this.adapter.stopLeScan(this.scanCallback);
    }
    
}
