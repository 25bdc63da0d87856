/* Stand-in for the BLE client library's adapter listener (com.inuker.bluetooth.library.connect.listener). */
package com.inuker.bluetooth.library.connect.listener;

public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
