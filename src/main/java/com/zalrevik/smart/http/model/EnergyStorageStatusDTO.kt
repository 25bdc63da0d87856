/*
 * Carries the battery status between Android components as a Parcelable. writeToParcel writes the
 * nine fields in constructor order, and CREATOR reads them back in that same order into the
 * constructor, so the two lists must change together. Gson fills each annotated field from either
 * name in its SerializedName pair.
 */
package com.zalrevik.smart.http.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Status of an energy-storage battery, as the server lists it and as a runtime report fills it
 * through a JSON round trip: each field also takes the report's name for it.
 */
data class EnergyStorageStatusDTO(
    var iaAddr: String? = "",
    @SerializedName(value = "dischargeAcState", alternate = ["dischargeACState"])
    var dischargeAcState: Int = 0,
    @SerializedName(value = "dischargeDcState", alternate = ["dischargeDCState"])
    var dischargeDcState: Int = 0,
    var dischargeTypeaState: String? = "",
    var dischargeTypeaPower: String? = "",
    @SerializedName(value = "ledState", alternate = ["ledStateSetting"])
    var ledState: Int = 0,
    @SerializedName(value = "deviceStandbyDelay", alternate = ["deviceStandbyDelaySetting"])
    var deviceStandbyDelay: Int = 0,
    @SerializedName(value = "lcdStandbyDelay", alternate = ["lcdStandbyDelaySetting"])
    var lcdStandbyDelay: Int = 0,
    @SerializedName(value = "acStandbyDelay", alternate = ["acStandbyDelaySetting"])
    var acStandbyDelay: Int = 0
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly; adding, removing or
     * moving a field on one side only shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iaAddr)
        parcel.writeInt(dischargeAcState)
        parcel.writeInt(dischargeDcState)
        parcel.writeString(dischargeTypeaState)
        parcel.writeString(dischargeTypeaPower)
        parcel.writeInt(ledState)
        parcel.writeInt(deviceStandbyDelay)
        parcel.writeInt(lcdStandbyDelay)
        parcel.writeInt(acStandbyDelay)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EnergyStorageStatusDTO> {
        /**
         * Arguments are positional: iaAddr, the AC and DC discharge states, the Type-A state and
         * power, then ledState and the three standby delays. readString may return null, which the
         * nullable String fields accept.
         */
        override fun createFromParcel(parcel: Parcel) = EnergyStorageStatusDTO(
            parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<EnergyStorageStatusDTO?> = arrayOfNulls(size)
    }
}
