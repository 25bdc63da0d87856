/*
 * Makes a new MqBuz on each get(); lacking dependencies, create returns one shared factory.
 */
package com.zalrevik.smart.buz;

import dagger.internal.Factory;

public final class MqBuz_Factory implements Factory<MqBuz> {
    @Override
    public MqBuz get() {
        return newInstance();
    }

    public static MqBuz_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MqBuz newInstance() {
        return new MqBuz();
    }

    /**
     * The holder class defers building that factory until create is first called.
     */
    private static final class InstanceHolder {
        private static final MqBuz_Factory INSTANCE = new MqBuz_Factory();
    }
}
