/*
 * Stand-in for the OAID device-identifier library (com.github.gzuliyujiang.oaid), which reads
 * vendor ad ids that this machine has none of: both answer "" as that library does on a device
 * without them.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static String getOAID(Context context) {
        return "";
    }

    public static String getIMEI(Context context) {
        return "";
    }
}
