/* Stand-in for the BLE client library's BleMtuResponse (com.inuker.bluetooth.library.connect.response). */
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer mtu);
}
