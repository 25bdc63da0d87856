/*
 * Reports device type, version, upgrade file version and upgrade progress in a six-byte payload
 * with code 0x90. toBytes writes the two-byte device type lowest byte first into bytes 1-2 and the
 * three single-byte fields into bytes 3-5, then frames through the inherited toFLPBytes. valueOf
 * logs and throws on any payload size other than LENGTH, then reads the same positions back as
 * unsigned values.
 */
package com.zalrevik.smart.buz.protocol.dup;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.HexUtil;

import com.apkfuns.logutils.LogUtils;
import com.zalrevik.smart.buz.protocol.FLPHeader;

/**
 * 返回设备日版本信息
 */
public class VersionResponse extends FLPHeader {

    public static final int cmd = 0x90;

    public static final int LENGTH = 6;

    public int getCmd() {
        return cmd;
    }

    // The command code is fixed; this only keeps the parse chain fluent.
    public VersionResponse cmd(int cmd) {
        return this;
    }

    public static final int getLENGTH() {
        return LENGTH;
    }

    private int deviceType;

    private int version;

    /**
     * This field and upgradeProgress are single bytes on the wire, so each ranges 0..255 and
     * larger values keep only their low eight bits.
     */
    private int upgradeFileVersion;

    private int upgradeProgress;

    public int getDeviceType() {
        return deviceType;
    }

    public VersionResponse deviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public VersionResponse version(int version) {
        this.version = version;
        return this;
    }

    public int getUpgradeFileVersion() {
        return upgradeFileVersion;
    }

    public VersionResponse upgradeFileVersion(int upgradeFileVersion) {
        this.upgradeFileVersion = upgradeFileVersion;
        return this;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }

    public VersionResponse upgradeProgress(int upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
        return this;
    }

    @Override
    public byte[] toBytes() {

        byte[] bytes = new byte[LENGTH];
        bytes[0] = (byte) (cmd & 0xFF);
        // Device type 0x0A01 gives 0x01 in byte 1 and 0x0A in byte 2; valueOf adds them back as
        // (0x0A << 8) + 0x01 = 2561.
        bytes[2] = (byte) ((deviceType >> 8) & 0xFF);
        bytes[1] = (byte) ((deviceType >> 0) & 0xFF);
        bytes[3] = (byte) (version & 0xFF);
        bytes[4] = (byte) (upgradeFileVersion & 0xFF);
        bytes[5] = (byte) (upgradeProgress & 0xFF);

        return super.toFLPBytes(bytes);
    }

    public static VersionResponse valueOf(byte[] frameBytes) {
        byte[] payloadBytes = getSubBytes(frameBytes);
        if (payloadBytes.length != LENGTH) {
            LogUtils.e("" + HexUtil.encodeHexStr(payloadBytes, false));
            throw new RuntimeException("");
        }

        return new VersionResponse()
                .cmd((payloadBytes[0] & 0xFF))
                .deviceType(((payloadBytes[2] & 0xFF) << 8) + (payloadBytes[1] & 0xFF))
                .version((payloadBytes[3] & 0xFF))
                .upgradeFileVersion((payloadBytes[4] & 0xFF))
                .upgradeProgress((payloadBytes[5] & 0xFF));
    }

    @Override
    public VersionResponse clone() {
        return BeanUtil.toBean(this, VersionResponse.class);
    }
}
