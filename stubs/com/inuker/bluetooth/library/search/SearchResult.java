/* Stand-in for the BLE client library's search result (com.inuker.bluetooth.library.search): a device found. */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public final BluetoothDevice device;
    private final String name;

    public SearchResult(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return name;
    }
}
