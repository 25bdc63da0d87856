/*
 * Holds one energy storage device's record: a nested status object plus identifiers, names, online
 * flags and ownership fields, and lets it travel through an Android Parcel. writeToParcel writes
 * the status first and then each property in declaration order. CREATOR reads them back in exactly
 * that sequence, so both lists must stay aligned whenever a property is added, removed or
 * reordered. Booleans travel as ints, and strings may come back null.
 */
package com.zalrevik.smart.http.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and has a default, so the class can be built with no arguments. As a
 * data class, its equals, hashCode and copy cover every constructor property, including the nested
 * status.
 */
data class EnergyStorageDeviceAppDTO(

    var energyStorageStatusDTO: EnergyStorageStatusDTO = EnergyStorageStatusDTO(),

    var bleMac: String? = "",
    var bleName: String? = "",
    var bleOnlineFlag: Boolean = false,
    var createdAt: String? = "",
    var decVal: String? = "",
    var deviceId: String? = "",
    var deviceModelId: String? = "",
    var deviceModelName: String? = "",
    var deviceTypeId: String? = "",
    var deviceTypeName: String? = "",
    var groupStatusCode: String? = "",
    var groupStatusName: String? = "",
    var hexVal: String? = "",
    var iaAddr: String? = "",
    var sn: String? = "",
    var id: String? = "",
    var imageUrl: String? = "",
    var linkUrl: String? = "",
    var mobileOnlineFlag: Boolean = false,
    var name: String? = "",
    var ownerUserId: String? = "",
    var ownerUsername: String? = "",
    var shareFlag: Boolean = false,
    var wifiOnlineFlag: Boolean = false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status is written inline, without a class name header
        energyStorageStatusDTO.writeToParcel(parcel, flags)
        // Nullable strings are written as they are, so a null here is read back as null, not as
        // the empty-string default.
        parcel.writeString(bleMac)
        parcel.writeString(bleName)
        // Booleans are encoded as 1 or 0 and decoded with != 0, so any nonzero int reads as true.
        parcel.writeInt(if (bleOnlineFlag) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(decVal)
        parcel.writeString(deviceId)
        parcel.writeString(deviceModelId)
        parcel.writeString(deviceModelName)
        parcel.writeString(deviceTypeId)
        parcel.writeString(deviceTypeName)
        parcel.writeString(groupStatusCode)
        parcel.writeString(groupStatusName)
        parcel.writeString(hexVal)
        parcel.writeString(iaAddr)
        parcel.writeString(sn)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeInt(if (mobileOnlineFlag) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(ownerUserId)
        parcel.writeString(ownerUsername)
        parcel.writeInt(if (shareFlag) 1 else 0)
        parcel.writeInt(if (wifiOnlineFlag) 1 else 0)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<EnergyStorageDeviceAppDTO> {
        override fun createFromParcel(parcel: Parcel): EnergyStorageDeviceAppDTO {
            // Arguments are positional and follow the write order, with the status read first
            // because it was written first. Each read consumes the next value, so one mismatch
            // shifts every later field.
            return EnergyStorageDeviceAppDTO(
                EnergyStorageStatusDTO.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Parcel calls this when reading typed arrays; every slot starts as null and is filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<EnergyStorageDeviceAppDTO?> {
            return arrayOfNulls(size)
        }
    }
}
