/*
 * Stand-in for the BLE client library's BluetoothClient (com.inuker.bluetooth.library), which no
 * registry serves. It keeps the calls that the app makes (search, connect, disconnect, notify,
 * requestMtu, write, the adapter and link listeners) and works them against the simulated
 * devices of DevicesInRange. Every callback comes on the main thread, as the library's do.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    private static final List<BluetoothClient> CLIENTS = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final Map<String, Map<UUID, Notifying>> notifying = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private Runnable searchEnd;

    private static final class Notifying {
        final UUID service;
        final UUID character;
        final BleNotifyResponse response;

        Notifying(UUID service, UUID character, BleNotifyResponse response) {
            this.service = service;
            this.character = character;
            this.response = response;
        }
    }
    private SearchResponse searching;

    public BluetoothClient(Context context) {
        CLIENTS.add(this);
    }

    /**
     * Always true here, while the real client checks whether the device supports Bluetooth LE.
     */
    public boolean isBleSupported() {
        return true;
    }

    public boolean isBluetoothOpened() {
        return DevicesInRange.isBluetoothOn();
    }

    /**
     * Here the adapter counts as on at once and the call always returns true; the real client asks
     * the system adapter to enable and returns its answer.
     */
    public boolean openBluetooth() {
        DevicesInRange.setBluetoothOn(true);
        return true;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Reports each device in range once, then stops when the request's time is up. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searching = response;
        main.post(() -> {
            response.onSearchStarted();
            if (!DevicesInRange.isBluetoothOn()) {
                return;
            }
            for (DevicesInRange.Device device : DevicesInRange.all()) {
                BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.mac);
                response.onDeviceFounded(new SearchResult(bluetoothDevice, device.name));
            }
        });
        searchEnd = () -> {
            searching = null;
            response.onSearchStopped();
        };
        main.postDelayed(searchEnd, request.getDurationMillis());
    }

    private void stopSearch() {
        if (searching != null) {
            main.removeCallbacks(searchEnd);
            SearchResponse response = searching;
            searching = null;
            main.post(response::onSearchCanceled);
        }
    }

    /**
     * Only the connected and disconnected codes come back here; the real client also reports
     * states in between, such as connecting.
     */
    public int getConnectStatus(String mac) {
        return connected.contains(mac) ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void connect(String mac, BleConnectResponse response) {
        main.post(() -> {
            if (DevicesInRange.isBluetoothOn() && DevicesInRange.get(mac) != null) {
                connected.add(mac);
                // The link is up before its services are read, so the status comes first.
                reportStatus(mac, Constants.STATUS_CONNECTED);
                response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile());
            } else {
                response.onResponse(Constants.REQUEST_FAILED, null);
            }
        });
    }

    public void disconnect(String mac) {
        main.post(() -> dropLink(mac));
    }

    private void dropLink(String mac) {
        if (connected.remove(mac)) {
            synchronized (notifying) {
                notifying.remove(mac);
            }
            reportStatus(mac, Constants.STATUS_DISCONNECTED);
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> list = statusListeners.computeIfAbsent(mac, k -> new ArrayList<>());
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (statusListeners) {
            List<BleConnectStatusListener> list = statusListeners.get(mac);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    private void reportStatus(String mac, int status) {
        List<BleConnectStatusListener> list;
        synchronized (statusListeners) {
            list = new ArrayList<>(statusListeners.getOrDefault(mac, Collections.emptyList()));
        }
        for (BleConnectStatusListener listener : list) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    /**
     * Here any characteristic UUID on a connected device accepts the subscription, while the real
     * client fails the request when the device has no such characteristic.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        main.post(() -> {
            if (!connected.contains(mac)) {
                response.onResponse(Constants.REQUEST_FAILED);
                return;
            }
            synchronized (notifying) {
                notifying.computeIfAbsent(mac, k -> new HashMap<>()).put(character, new Notifying(service, character, response));
            }
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        main.post(() -> {
            synchronized (notifying) {
                Map<UUID, Notifying> map = notifying.get(mac);
                if (map != null) {
                    map.remove(character);
                }
            }
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    /**
     * The requested size comes back unchanged here; the real client reports the size that the
     * device agreed to.
     */
    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        main.post(() -> {
            if (connected.contains(mac)) {
                response.onResponse(Constants.REQUEST_SUCCESS, mtu);
            } else {
                response.onResponse(Constants.REQUEST_FAILED, null);
            }
        });
    }

    /** Hands the frame to the device's responder; the code says whether the device took it. */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        DevicesInRange.Device device = DevicesInRange.get(mac);
        if (device == null || !connected.contains(mac)) {
            main.post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        device.written.add(value.clone());
        main.post(() -> {
            response.onResponse(Constants.REQUEST_SUCCESS);
            if (device.responder != null) {
                device.responder.onWrite(mac, service, character, value.clone());
            }
        });
    }

    static void deliver(String mac, byte[] value) {
        for (BluetoothClient client : CLIENTS) {
            client.main.post(() -> {
                List<Notifying> targets;
                synchronized (client.notifying) {
                    targets = new ArrayList<>(client.notifying.getOrDefault(mac, Collections.emptyMap()).values());
                }
                for (Notifying target : targets) {
                    target.response.onNotify(target.service, target.character, value.clone());
                }
            });
        }
    }

    static void linkLost(String mac) {
        for (BluetoothClient client : CLIENTS) {
            client.main.post(() -> client.dropLink(mac));
        }
    }

    static void bluetoothSwitched(boolean on) {
        for (BluetoothClient client : CLIENTS) {
            client.main.post(() -> {
                if (!on) {
                    for (String mac : new ArrayList<>(client.connected)) {
                        client.dropLink(mac);
                    }
                }
                for (BluetoothStateListener listener : client.stateListeners) {
                    listener.onBluetoothStateChanged(on);
                }
            });
        }
    }
}
