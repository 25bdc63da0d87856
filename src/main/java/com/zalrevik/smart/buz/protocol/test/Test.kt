/*
 * Exercises device protocol parsing and framing, plus assorted Kotlin features. parseOfData splits
 * a received frame into a 14-byte standard header and a body, TEA-decrypts the body when the
 * header's next-header type is 3, records per origin in teaDevice whether that happened, and
 * dispatches 0x05 bodies by command code to response parsers. printlnhex goes the other way,
 * framing an FLPHeader behind a StandardHeader. main feeds fixed hex frames through these
 * alongside a substitution decoder, a median calculation and collection-operator demos.
 */
package com.zalrevik.smart.buz.protocol.test

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.inuker.bluetooth.library.utils.ByteUtils
import com.zalrevik.smart.base.teaDevice
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelResponse
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.buz.protocol.wifi.GetWifiResponse
import com.zalrevik.smart.buz.protocol.wifi.SetWifiResponse
import com.zalrevik.smart.buz.util.ByteBufUtil
import com.zalrevik.smart.util.TEA
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.nio.ByteBuffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.internal.toHexString

fun decodeMessage(key: String, message: String): String {

    // LinkedHashSet keeps insertion order and ignores repeats, so it collects each distinct key
    // character in first-seen order.
    val map = LinkedHashSet<Char>()

    var index = 0
    val key = key.replace(" ","")

    // Stops at 26 distinct characters; a key with fewer throws once index runs past its end. With
    // the sample key, t, h, e, q, u become the letters for a, b, c, d, e.
    while (map.size < 26){
        println(map.add(key[index]).toString() + " ￥" +key[index])
        index ++;
    }

    index = 0
    // List order follows the order letters first appeared in key.
    val map1 = map.toMutableList()


    map.forEach {
        println(map1)
    }

    var str = ""
    while (index < message.length){
        index++;
        val code = message[index - 1].toInt()
        // Code 32 is a space; spaces are skipped and so never appear in the result.
        if(code == 32){
            continue
        }
        // Every other character must be a lowercase letter, since its code minus 97 picks the
        // position: 'a' yields map1[0].
        str += map1[code - 97]
    }

    return str

}

fun findMedianSortedArrays(nums1: IntArray, nums2: IntArray): Double {

    // Inputs are merged and then sorted, so they need not arrive sorted; if both are empty,
    // list.get throws.
    val list : MutableList<Int> = nums1.toMutableList()
    list.addAll(nums2.toMutableList())
    list.sort()

    var result: Double;
    println(list.size)
    //计算
    if (list.size.rem(2) == 0) {
        // For [1,2] and [3,4], size 4 is even, so indices 2 and 1 give (3+2)/2 = 2.5.
        result = (list.get(list.size/2) + list.get(list.size/2 - 1)).toDouble() / 2
    }else{
    result = list.get(list.size/2).toDouble()
    }

    return result;
}

fun asdf(vararg a : Any){
    a.map {
        println(it)
    }
}

lateinit var asd : String

var job : Job? = null

fun parseOfData(value : ByteArray,mac : String = "")  {

    //Standard Header : 14 Len
    val standardHeaderLength = 14;
    val standardHeader : ByteArray = ByteArray(standardHeaderLength);
    // value must hold at least 14 bytes or arraycopy throws.
    System.arraycopy(value, 0, standardHeader, 0, standardHeader.size)

    val header = StandardHeader.valueOf(standardHeader);
    val buf_header : Byte
    var body : ByteArray? = null
    if(header.nextHeaderType == 3){
        //TEA 解码
        val tea_body = ByteArray(value.size - standardHeaderLength - 3)
        System.arraycopy(value,standardHeaderLength + 3,tea_body,0,tea_body.size)
        // The 16-byte key is 4 bytes of origin, 4 of dest, then 8 fixed bytes.
        val tea_body_key = ByteArray(16)



        val origin_origin = TEA.long_to_bytes(header.origin,4)
        val dest_origin = TEA.long_to_bytes(header.dest,4)
        val other_key = "XXXXXXXX".toByteArray(Charsets.UTF_8)

        System.arraycopy(origin_origin,0,tea_body_key,0,4);
        System.arraycopy(dest_origin,0,tea_body_key,4,4);
        System.arraycopy(other_key,0,tea_body_key,8,8);
        val decrypt = TEA.decrypt(tea_body, tea_body_key)
        // Byte 1 of the decrypted data counts the trailing bytes dropped from the end.
        val skip_bytes = decrypt.get(1).toInt();
        body = ByteArray(decrypt.size - skip_bytes)
        System.arraycopy(decrypt,0,body,0,body.size)
        LogUtils.e(ByteUtils.byteToString(body))
        body!![1] = 0;
        LogUtils.e(ByteUtils.byteToString(body))
        teaDevice[header.origin] = true
        // The selector byte sits at offset 14 in encrypted frames but at offset 4 in plain ones.
        buf_header = value.get(standardHeaderLength)
    }else{
        body = ByteArray(value.size - standardHeaderLength)
        System.arraycopy(value,standardHeaderLength,body,0,body.size)
        teaDevice[header.origin] = false
        buf_header = value.get(4)
    }

    //@标准数据
    if (buf_header == 0x05.toByte()) {
        when(FLPHeader.getCmd(body!!)){
            0x0091 -> {
                val rsp = SetWifiResponse.valueOf(body)
                rsp.metaData = ByteUtils.byteToString(value)
                rsp.address = header.origin.toHexString()
            }
            0x0092 -> {
                val rsp = GetWifiResponse.valueOf(body)
            }
            0x009C -> {
                println("GetProductModelResponse")
                LogUtils.e("GetProductModelResponse ${header.origin.toHexString()}}")
                val getProductModelResponse = GetProductModelResponse.valueOf(body);
            }
        }
    }
}

fun main() {
    // The coroutine clears job itself, and the completion handler then prints and clears it again.
    job = GlobalScope.launch {
        println("11")
        delay(5000)
        println("22")
        job = null
    }.apply {
        invokeOnCompletion {
            println(job)
            println("33")
            job = null
            println(job)
        }
    }


    // GlobalScope coroutines do not keep main alive, so blocking 10 s lets the 5 s job finish
    // first.
    runBlocking {
        delay(10000)
    }

    // run returns println's Unit, so the outer println prints kotlin.Unit.
    println(FLPHeader.getCmd(ByteUtils.stringToBytes("00009c00")).run {
        println(this)
    })

    val fromBytes =
        ByteUtils.stringToBytes("0129000405ff40000002ffffffff00009c00");

    parseOfData(fromBytes)


    println(decodeMessage("the quick brown fox jumps over the lazy dog","vkbs bs t suepuv"));

    println(findMedianSortedArrays(intArrayOf(1,2), intArrayOf(3,4)))
    asdf(1)
    asdf(2,3,4,5)
    val o = { i : Int -> println("wtf test $i") };

    val asd = (10..20).map {
        o.invoke(it)
    }

    val constructors = Constructors({

    },{

    })


    val list = Array(10){
        o.invoke(it)
        it
    }

    val list2 = listOf("one","two","three","four","five","six")
    //获取前三个
    println(list2.take(3))
    //获取后三个
    println(list2.takeLast(3))
    //删除前三个
    println(list2.drop(3))
    //删除后五个
    println(list2.dropLast(5))

    // Lengths 3, 3, 5, 4, 4 filtered to those above 3 print [5, 4, 4].
    mutableListOf("one","two","three","four","five")
        .map {
            it.length }.filter {
            it > 3
            }.run {
            println(this)
        }

    // ByteBuffer reads a big-endian signed Int, so a 32-bit value with the top bit set prints
    // negative, unlike the Long literal beside it.
    println(ByteBuffer.wrap(ByteUtils.stringToBytes("fffffffe")).int.toString() + " ${4294967294}  /**/");

    println(9020.toFloat());
    // floorDiv rounds toward negative infinity; here the division is exact, giving 9020.
    println(Math.floorDiv(9020000,1000));
    var cah = CupDrinkVolumeReport().year(2022).month(6).day(2).hour(15).minute(13).second(10).drinkVolume(1000);
    println(Gson().toJson(cah));
    println("2000004a".toLong(16));
    listOf("","");

}

/**
 * Frames the FLP bytes behind a StandardHeader whose length argument is their byte count, prints
 * the frame in hex under cname and returns it.
 */
fun printlnhex(cname : String, flp : FLPHeader, origin : Long, dest : Int) : ByteArray {
    val flpBytes = flp.toBytes()
    val headerBytes = StandardHeader(1, 1, flpBytes.size, 5, 25, origin, dest.toLong()).toBytes()
    // The buffer is sized exactly to header plus payload.
    val buf : ByteBuf = Unpooled.buffer(flpBytes.size + headerBytes.size)
    buf.writeBytes(headerBytes)
    buf.writeBytes(flpBytes)
    println("$cname：")
    println(ByteBufUtil.toHexStr(buf))
    //复制可读部分，不移动读指针
    val bytes = ByteArray(buf.readableBytes())
    buf.getBytes(buf.readerIndex(), bytes)
    return bytes
}
