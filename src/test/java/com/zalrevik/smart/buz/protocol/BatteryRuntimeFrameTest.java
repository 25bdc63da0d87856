/*
 * Checks that the battery runtime request serializes to an FLP frame and that runtime answers are
 * parsed from such frames. A local builder makes the expected bytes and wraps hand-made answers,
 * so a payload of n bytes always gives a frame of n + 4.
 */
package com.zalrevik.smart.buz.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalrevik.smart.buz.protocol.battery.GetRuntimeRequest;
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeResponse;
import com.zalrevik.smart.buz.util.CrcUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The battery runtime request and answer, as FLP frames over the BLE link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryRuntimeFrameTest {

    /**
     * The frame is the byte 0x80, a zero byte, the two CRC-16/Modbus bytes of the payload in the
     * order CrcUtil returns them, and then the payload. The one-byte request payload 0x21 gives
     * five bytes.
     */
    private static byte[] frame(byte[] payload) {
        byte[] crc = CrcUtil.crc16_modbus(payload);
        byte[] out = new byte[payload.length + 4];
        out[0] = (byte) 0x80;
        out[2] = crc[0];
        out[3] = crc[1];
        System.arraycopy(payload, 0, out, 4, payload.length);
        return out;
    }

    @Test
    public void requestIsAFlpFrameWithCrcAroundTheCommand() {
        byte[] bytes = new GetRuntimeRequest().toBytes();
        assertArrayEquals(frame(new byte[]{0x21}), bytes);
        assertEquals(0x21, FLPHeader.getCmd(bytes));
        assertFalse(FLPHeader.isReply(bytes));
    }

    @Test
    public void answerIsParsedIntoItsFields() {
        byte[] payload = new byte[66];
        // The answer's first payload byte is 0xa1, where the request's is 0x21, and a frame built
        // from it must report as a reply.
        payload[0] = (byte) 0xa1;
        payload[2] = (byte) 0xF6;          // -10 degrees
        payload[3] = 87;                   // state of charge
        payload[5] = 0x2C;                 // charge power 300, low byte first
        payload[6] = 0x01;
        payload[59] = 1;                   // one external battery
        payload[60] = 55;
        payload[65] = (byte) 200;
        byte[] bytes = frame(payload);
        assertTrue(FLPHeader.isReply(bytes));

        GetRuntimeResponse response = GetRuntimeResponse.valueOf(bytes);
        assertEquals(-10, response.getTemperature());
        assertEquals(87, response.getSoc());
        assertEquals(300, response.getChargePower());
        assertEquals(1, response.getExtBatNumSetting());
        assertEquals(55, response.getExtBatDataSetting()[0].getExtBatSoC());
        // Byte 200 comes back as 200, not -56, so this temperature is read unsigned, unlike the
        // signed byte at offset 2.
        assertEquals(200, response.getExtBatDataSetting()[0].getExtBatTemp());
    }

    @Test
    public void badCrcAndWrongLengthAreRefused() {
        byte[] bytes = frame(new byte[60]);
        // Flipping the low bit of the second CRC byte leaves the payload intact, so only the
        // checksum check can refuse this frame.
        bytes[3] ^= 1;
        assertThrows(RuntimeException.class, () -> GetRuntimeResponse.valueOf(bytes));
        // This payload gets a correct CRC, so the refusal comes from its 61-byte length alone.
        byte[] payload = new byte[61];
        assertThrows(RuntimeException.class, () -> GetRuntimeResponse.valueOf(frame(payload)));
    }
}
