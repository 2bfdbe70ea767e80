/*
 * Parses raw BLE advertisement bytes into a Beacon and hands it to the owning scanner's callback.
 * onLeScan walks the length-prefixed fields of the scan record and stops at the first
 * manufacturer-data field whose 28-byte payload starts with the expected three bytes, so at most
 * one Beacon is reported per advertisement.
 */
package tw.org.taltalix.beaconcontentsdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.UUID;

final  class BeaconScanCallback implements BluetoothAdapter.LeScanCallback {
    final BeaconScanner scanner;
    BeaconScanCallback(BeaconScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        int pos = 0;
        // Each field is a length byte followed by that many bytes, the first of them the type; the
        // loop needs at least two bytes left to read both length and type.
        while (pos < scanRecord.length - 1) {
            int len = scanRecord[pos] & 0xff;
            // Type 0xff is manufacturer-specific data; the third test keeps the 28-byte copy from
            // pos+2 inside the array. Example: a record starting 0x1E 0xFF gives len 30, and bytes
            // 2 to 29 are copied.
            if (((scanRecord[pos+1] & 0xff) == 0xff) && (len >= 0x1c)
                    && (pos + 2 + 0x1c <= scanRecord.length)) {
                byte[] record = new byte[0x1c];
                System.arraycopy(scanRecord, (pos+2), record, 0, record.length);
                if ((record[0] == 0x71) &&
                        (record[1] == 0x54) &&
                        ((record[2] & 0xff) == 0x90)) {
                    // Byte 3 is skipped; byte 4 is read as unsigned, 0 to 255, and passed as the
                    // Beacon's rssi.
                    int txPower = record[4] & 0xff;


                    // Big-endian 16-bit value, 0 to 65535: bytes 0x01 0x2C give 256 + 44 = 300.
                    int major = ((record[5] & 0xff) << 8) | (record[6] & 0xff);

                    int minor =((record[7] & 0xff) << 8) | (record[8] & 0xff);
                    
                    // Formatter prints a negative byte as its unsigned two-digit hex, so bytes 9
                    // to 24 always form 32 digits in the 8-4-4-4-12 layout that UUID.fromString
                    // accepts.
                    UUID uuid = UUID.fromString(String.format("%02X%02X%02X%02X-%02X%02X-%02X%02X-%02X%02X-%02X%02X%02X%02X%02X%02X",
                            record[9], record[10], record[11], record[12],
                            record[13], record[14], record[15], record[16],
                            record[17], record[18], record[19], record[20],
                            record[21], record[22], record[23], record[24]));
                    String macPrefix = String.format("%02X:%02X:%02X",record[25],record[26],record[27]);
                    
                    Beacon beacon = new Beacon(device, uuid, major, minor, txPower);
                    // The scanner's callback is read at each result, so it may be set or changed
                    // at any time; while it is null the beacon is dropped.
                    if (this.scanner.callback != null) {
                        this.scanner.callback.onBeacon(beacon);
                    }
                    System.out.println("Got beacon");
                    return;
                }
            }
            // Skips the length byte plus len bytes to the next field; a zero length still advances
            // by one, so the loop always ends.
            pos += len + 1;
        }
    }
}
