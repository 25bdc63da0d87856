/*
 * Computes the CRC-16/Modbus checksum of a byte array, with start value 0xFFFF and reflected
 * polynomial 0xA001, and returns it as two bytes, low byte first, ready to append to a frame.
 * crc16_modbus and getCRC run the same algorithm and give the same bytes for the same input. main
 * only prints some sample inputs and their checksums as uppercase hex.
 */
package com.zalrevik.smart.buz.util;

public class CrcUtil {
    //只做单次crc16_modbus校验
    public static byte[] crc16_modbus(byte[] data) {
        // The register never grows past 16 bits, because each step only XORs in at most 0xFF,
        // shifts right, or XORs with 0xA001. For empty input the loop is skipped and the result is
        // FF FF.
        int old = 0xFFFF;
        for (int j = 0; j < data.length; j++) {
            // Masking with 0xff stops sign extension, so -121 (0x87) is folded in as 0x87 and not
            // 0xFFFFFF87. Example for {0x01}: 0xFFFF ^ 0x01 = 0xFFFE. Its low bit is 0, which
            // gives 0x7FFF. The next low bit is 1, which gives 0x3FFF ^ 0xA001 = 0x9FFE. After all
            // eight shifts the register is 0x807E.
            old = old ^ (data[j] & 0xff);
            for (int i = 0; i < 8; i++) {
                if ((old & 1) != 0) {
                    old = (old >> 1) ^ 0xA001;
                } else {
                    old = old >> 1;
                }
            }
        }
        // The low byte goes first, so 0x807E becomes {0x7E, 0x80}.
        byte[] bytes = {(byte)(old & 0xFF),(byte)(old >> 8 & 0xFF)};
        return bytes;
    }


    /**
     * CRC校验方法
     * @data data为需要计算CRC校验位的数据
     **/
    public static byte[] getCRC(byte[] data){
        int CRC = 0x0000ffff;
        int POLYNOMIAL = 0x0000a001;

        int i, j;
        for (i = 0; i < data.length; i++) {
            // This is the same masked fold as crc16_modbus, so both methods agree byte for byte.
            CRC ^= ((int) data[i] & 0x000000ff);
            for (j = 0; j < 8; j++) {
                if ((CRC & 0x00000001) != 0) {
                    CRC = (CRC >> 1) ^ POLYNOMIAL;
                } else {
                    CRC >>= 1;
                }
            }
        }
        byte[] c = new byte[2];
        c[1] = (byte)   ((CRC >> 8) & 0xFF) ;
        c[0] = (byte) ((CRC & 0xff)) ;
        return c;
    }


    public static void main(String[] args)
    {

        byte[] aa= {1,3,0,0,0,16};


        byte[] bb=crc16_modbus(aa);
        System.out.println("-->" + cn.hutool.core.util.HexUtil.encodeHexStr(aa,false));

        System.out.println(cn.hutool.core.util.HexUtil.encodeHexStr(bb,false));

        byte[] aa1= {(byte)0xff,(byte)0xff,(byte)0x04,(byte)0x01,(byte)0x00,(byte)0x00,(byte)0x01};
        byte[] bb1=crc16_modbus(aa1);
        System.out.println("-->" + cn.hutool.core.util.HexUtil.encodeHexStr(aa1,false));
        System.out.println(cn.hutool.core.util.HexUtil.encodeHexStr(bb1,false));

        byte[] aa2= {(byte)0x90 ,(byte)0x00 ,(byte)0x00 };
        byte[] bb2=crc16_modbus(aa2);
        System.out.println("-->" + cn.hutool.core.util.HexUtil.encodeHexStr(aa2,false));
        System.out.println(cn.hutool.core.util.HexUtil.encodeHexStr(bb2,false));

        byte[] aa3= {1,2,3 };
        byte[] bb3=crc16_modbus(aa3);
        System.out.println("-->" + cn.hutool.core.util.HexUtil.encodeHexStr(aa3,false));
        System.out.println(cn.hutool.core.util.HexUtil.encodeHexStr(bb3,false));

        byte[] aa4= {1,2,3,86,-121 };
        byte[] bb4=crc16_modbus(aa4);
        System.out.println("-->" + cn.hutool.core.util.HexUtil.encodeHexStr(aa4,false));
        System.out.println(cn.hutool.core.util.HexUtil.encodeHexStr(bb4,false));
        //16进制变成10进制 16进制使用0x来表示
        //16进制 1F 计算方法 1-->1,F-->15 1*16^1+15*16^0=16+15*1=31
        //16进制转二进制的方法，每个16进制单位转成2进制一个4位
        //1-->0001,F-->1111,合起来就是00011111
        byte[] aa5= {(byte)9 ,(byte)0x12 };
        byte[] bb5=crc16_modbus(aa5);
        System.out.println("-->" + cn.hutool.core.util.HexUtil.encodeHexStr(aa5,false));
        System.out.println(cn.hutool.core.util.HexUtil.encodeHexStr(bb5,false));
    }
}
