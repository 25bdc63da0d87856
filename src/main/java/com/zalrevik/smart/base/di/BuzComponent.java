/*
 * Subcomponent in BuzScope that injects the members of a BleStartBuz through bind.
 */
package com.zalrevik.smart.base.di;

import com.zalrevik.smart.buz.ble.BleStartBuz;

import dagger.Subcomponent;

@BuzScope
@Subcomponent
public interface BuzComponent {
    void bind(BleStartBuz bleStartBuz);
}
