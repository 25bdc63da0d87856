/* Stand-in for the BLE client library's BleUnnotifyResponse (com.inuker.bluetooth.library.connect.response). */
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    void onResponse(int code);
}
