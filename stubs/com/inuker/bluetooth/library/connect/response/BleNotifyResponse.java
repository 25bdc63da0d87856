/* Stand-in for the BLE client library's BleNotifyResponse (com.inuker.bluetooth.library.connect.response). */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onResponse(int code);

    void onNotify(UUID service, UUID character, byte[] value);
}
