/* Stand-in for the BLE client library's BleWriteResponse (com.inuker.bluetooth.library.connect.response). */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
