/*
 * Checks the beacon SDK under Robolectric: a hand-built advertising record fed to the scanner's LE
 * callback must come out as one Beacon with the expected major, minor, UUID and address, and
 * records of another kind must be dropped. The scanner's callback only appends to the shared found
 * list, which each test reads after driving the LE callback by hand. Task is checked through a
 * subclass that logs perform and cleanup and throws where told, and EncodingOutputStream by
 * comparing its bytes with the JDK's own Big5 encoding.
 */
package tw.org.taltalix.beaconcontentsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.org.taltalix.beaconcontentsdk.ble.Beacon;
import tw.org.taltalix.beaconcontentsdk.ble.BeaconCallback;
import tw.org.taltalix.beaconcontentsdk.ble.BeaconScanner;

/** The beacon SDK: a scan reaching its callback, and the rules of its scan-record parser and Task. */
@RunWith(RobolectricTestRunner.class)
public class BeaconSdkTest {

    /**
     * Written big-endian into bytes 11 to 26 of the structure by record, and expected back
     * unchanged as the Beacon's uuid.
     */
    private static final UUID BEACON_UUID = UUID.fromString("e2c56db5-dffb-48d2-b060-d0f5a71096e0");

    /**
     * Filled only by the callback set in scanner(); JUnit makes a new test instance per test
     * method, so every count starts at zero.
     */
    private final List<Beacon> found = new ArrayList<>();

    /** A manufacturer-specific structure (type 0xFF, 28 data bytes) with the given first data byte. */
    private static byte[] record(int firstByte, boolean afterFlags) {
        // The optional Flags structure (length 2, type 0x01) makes the parser step over one
        // structure before it reaches the 0xFF one.
        byte[] head = afterFlags ? new byte[] {0x02, 0x01, 0x06} : new byte[0];
        byte[] out = new byte[head.length + 30];
        System.arraycopy(head, 0, out, 0, head.length);
        int p = head.length;
        // Length byte 0x1d = 29 covers the type byte plus 28 data bytes, so the structure is 30
        // bytes long and the three bytes after the UUID stay zero.
        out[p] = 0x1d;
        out[p + 1] = (byte) 0xff;
        // Data bytes 5 and 6 (0x01, 0x02) are expected back as major 0x0102 = 258, and bytes 7 and
        // 8 (0x80, 0x07) as minor 0x8007.
        byte[] data = {(byte) firstByte, 0x54, (byte) 0x90, 0x00, (byte) 0xc5, 0x01, 0x02, (byte) 0x80, 0x07};
        System.arraycopy(data, 0, out, p + 2, data.length);
        long msb = BEACON_UUID.getMostSignificantBits();
        long lsb = BEACON_UUID.getLeastSignificantBits();
        for (int i = 0; i < 8; i++) {
            out[p + 11 + i] = (byte) (msb >>> (56 - 8 * i));
            out[p + 19 + i] = (byte) (lsb >>> (56 - 8 * i));
        }
        return out;
    }

    private BeaconScanner scanner(BluetoothAdapter adapter) {
        BeaconScanner scanner = new BeaconScanner(adapter);
        scanner.callback = new BeaconCallback() {
            @Override
            public void onBeacon(Beacon beacon) {
                found.add(beacon);
            }
        };
        return scanner;
    }

    /**
     * The value comes back boxed, so assertEquals(258, ...) uses the Object overload and passes
     * only when the field boxes to an Integer.
     */
    private static Object field(Beacon beacon, String name) throws Exception {
        Field f = Beacon.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(beacon);
    }

    @Test
    public void scanRecordReachesCallbackAsBeaconAndStopScanStopsTheAdapter() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BeaconScanner scanner = scanner(adapter);
        // Registered first, so the empty list after stopScan shows that the scanner removed this
        // callback, not that it was never added.
        adapter.startLeScan(scanner.scanCallback);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");

        // The LE callback is invoked directly rather than through the adapter, with RSSI -60 and
        // the record without a leading Flags structure.
        scanner.scanCallback.onLeScan(device, -60, record(0x71, false));

        assertEquals(1, found.size());
        Beacon beacon = found.get(0);
        assertEquals(258, field(beacon, "major"));
        assertEquals(0x8007, field(beacon, "minor"));
        assertEquals(BEACON_UUID, field(beacon, "uuid"));
        assertEquals("00:11:22:33:AA:BB", beacon.address);

        scanner.stopScan();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void parserSkipsOtherRecordsAndFindsOneAfterAnotherStructure() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BeaconScanner scanner = scanner(adapter);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");

        // An iBeacon-style record: type 0xFF but other leading bytes.
        scanner.scanCallback.onLeScan(device, -60, record(0x4c, true));
        // A rejected record must not reach onBeacon at all; it must not arrive as a Beacon with
        // empty fields either.
        assertEquals(0, found.size());

        scanner.scanCallback.onLeScan(device, -60, record(0x71, true));
        assertEquals(1, found.size());
        assertEquals(258, field(found.get(0), "major"));
        assertEquals(BEACON_UUID, field(found.get(0), "uuid"));
    }

    /** A Task that records its calls and fails where told. */
    private static final class Probe extends Task {
        final List<String> calls = new ArrayList<>();
        final IOException performError;
        final IOException cleanupError;

        Probe(IOException performError, IOException cleanupError) {
            this.performError = performError;
            this.cleanupError = cleanupError;
        }

        @Override
        protected Object perform() throws IOException {
            calls.add("perform");
            if (performError != null) {
                throw performError;
            }
            return "done";
        }

        @Override
        protected void cleanup() throws IOException {
            calls.add("cleanup");
            if (cleanupError != null) {
                throw cleanupError;
            }
        }
    }

    /**
     * Expects call() to throw TaskException and checks that cleanup still ran after perform;
     * reaching the final throw means call() returned normally.
     */
    private static TaskException failure(Probe task) {
        try {
            task.call();
        } catch (TaskException e) {
            assertEquals(List.of("perform", "cleanup"), task.calls);
            return e;
        }
        throw new AssertionError("no TaskException");
    }

    @Test
    public void taskRunsPerformThenCleanupAndWrapsIOExceptions() {
        Probe ok = new Probe(null, null);
        assertEquals("done", ok.call());
        assertEquals(List.of("perform", "cleanup"), ok.calls);

        IOException performError = new IOException("perform");
        IOException cleanupError = new IOException("cleanup");
        // The cause must be the very IOException instance thrown, whether perform or cleanup threw
        // it.
        assertSame(performError, failure(new Probe(performError, null)).getCause());
        assertSame(cleanupError, failure(new Probe(null, cleanupError)).getCause());
        // A failing cleanup does not hide the perform failure.
        assertSame(performError, failure(new Probe(performError, cleanupError)).getCause());
    }

    @Test
    public void encodingOutputStreamWritesInTheNamedCharset() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        EncodingOutputStream out = new EncodingOutputStream(bytes, "big5", 16);
        // writeString returns the stream, so the writes chain; flush comes before the check so
        // that any buffered bytes reach the byte array.
        out.writeString("台灣美食").writeString(" ok");
        out.flush();
        // The expected bytes come from the JDK's Big5 encoder, so the stream must encode exactly
        // as that encoder does, the ASCII tail included.
        assertArrayEquals("台灣美食 ok".getBytes(Charset.forName("Big5")), bytes.toByteArray());
    }
}
