/*
 * Carries a device's fixed identity fields plus nullable, mutable status fields, and lets
 * instances move between Android components through a Parcel. writeToParcel writes the fourteen
 * strings in constructor order, then an int-encoded isFixFlag. CREATOR reads them back in exactly
 * that order, so both sides must change together.
 */
package com.zalrevik.smart.http.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceData(
    val bleMac: String? = null,
    val name: String,
    val iaAddr: String,
    val decVal: String,
    val deviceId: String,
    val deviceModelId: String,
    val deviceTypeId: String,
    var deviceStatus: String? = null,
    var waterTempStatus: String? = null,
    var deviceElectricity: String? = null,
    var airQuality: String? = null,
    var airTemp: String? = null,
    var humidity: String? = null,
    var modeId: String? = null,
    var isFixFlag : Boolean? = null
) : Parcelable {
    /**
     * Write order defines the parcel layout, so adding or reordering a property without mirroring
     * it in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bleMac)
        parcel.writeString(name)
        parcel.writeString(iaAddr)
        parcel.writeString(decVal)
        parcel.writeString(deviceId)
        parcel.writeString(deviceModelId)
        parcel.writeString(deviceTypeId)
        parcel.writeString(deviceStatus)
        parcel.writeString(waterTempStatus)
        parcel.writeString(deviceElectricity)
        parcel.writeString(airQuality)
        parcel.writeString(airTemp)
        parcel.writeString(humidity)
        parcel.writeString(modeId)
        // Nullable Boolean: presence marker, then the value if present
        if (isFixFlag == null) {
            // A null flag writes a single 0, so the reader takes one int here rather than two.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value follows the presence marker: false is written as the pair 1, 0 and true as
            // 1, 1.
            parcel.writeInt(if (isFixFlag!!) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceData> {
        override fun createFromParcel(parcel: Parcel): DeviceData {
            // Reads back in writeToParcel order. The six required strings, name through
            // deviceTypeId, use !!, so a null in any of them throws NullPointerException. The
            // final argument reads the presence int first and only then reads the value int, where
            // any nonzero value means true.
            return DeviceData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Slots start null until the caller fills them.
         */
        override fun newArray(size: Int): Array<DeviceData?> {
            return arrayOfNulls(size)
        }
    }
}
