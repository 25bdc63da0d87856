/* Stand-in for the BLE client library's GATT profile (com.inuker.bluetooth.library.model), handed to a connect's answer. */
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
