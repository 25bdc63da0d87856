/*
 * The BLE device stand-in behind the BluetoothClient stand-in: the simulated devices in range
 * (name, MAC) that a run puts here, and the phone's Bluetooth switch. The devices themselves
 * are not rebuilt: each answers the frames written to it through the responder that the run
 * gives, by calling send(); send() also carries a report a device makes unasked.
 */
package com.inuker.bluetooth.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DevicesInRange {
    /** What a simulated device does with a frame written to one of its characteristics. */
    public interface Responder {
        void onWrite(String mac, UUID service, UUID character, byte[] value);
    }

    static final class Device {
        final String name;
        final String mac;
        final Responder responder;
        final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());

        Device(String name, String mac, Responder responder) {
            this.name = name;
            this.mac = mac;
            this.responder = responder;
        }
    }

    private static final Map<String, Device> DEVICES = Collections.synchronizedMap(new LinkedHashMap<>());
    private static volatile boolean bluetoothOn = true;

    private DevicesInRange() {
    }

    public static void put(String name, String mac, Responder responder) {
        DEVICES.put(mac, new Device(name, mac, responder));
    }

    /** The device goes out of range; a link to it is lost. */
    public static void remove(String mac) {
        DEVICES.remove(mac);
        BluetoothClient.linkLost(mac);
    }

    public static void clear() {
        for (String mac : new ArrayList<>(DEVICES.keySet())) {
            remove(mac);
        }
        bluetoothOn = true;
    }

    /** The device sends a notification (an answer or an unasked report) to the phone. */
    public static void send(String mac, byte[] value) {
        BluetoothClient.deliver(mac, value);
    }

    /** The frames the app has written to the device, oldest first. */
    public static List<byte[]> written(String mac) {
        Device device = DEVICES.get(mac);
        return device == null ? Collections.emptyList() : new ArrayList<>(device.written);
    }

    public static void setBluetoothOn(boolean on) {
        bluetoothOn = on;
        BluetoothClient.bluetoothSwitched(on);
    }

    static boolean isBluetoothOn() {
        return bluetoothOn;
    }

    static Device get(String mac) {
        return DEVICES.get(mac);
    }

    static List<Device> all() {
        synchronized (DEVICES) {
            return new ArrayList<>(DEVICES.values());
        }
    }
}
