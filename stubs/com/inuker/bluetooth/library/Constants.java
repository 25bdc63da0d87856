/* Stand-in for the BLE client library's constants (com.inuker.bluetooth.library), which no registry serves. */
package com.inuker.bluetooth.library;

public final class Constants {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    /** Reported to connect-status listeners. */
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTED = 16;
    /** Answered by getConnectStatus. */
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTED = 2;

    private Constants() {
    }
}
