/* Stand-in for the BLE client library's GATT profile (com.inuker.bluetooth.library.model): the services of a device. */
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    private final List<UUID> services;

    public BleGattProfile(List<UUID> services) {
        this.services = services;
    }

    public List<UUID> getServices() {
        return services;
    }
}
