/*
 * Holds carbon credit counts and an id, and implements Parcelable so instances can be passed
 * between Android components. writeToParcel writes three ints then a string, and CREATOR reads
 * them back positionally, so both must keep the same field order.
 */
package com.zalrevik.smart.http.model

import android.os.Parcel
import android.os.Parcelable

data class CarbonCreditData(
    var availableCarbonCredit: Int =0,
    var convertedCarbonCredit: Int = 0,
    var solarCharge: Int = 0,
    var id: String = ""
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableCarbonCredit)
        parcel.writeInt(convertedCarbonCredit)
        parcel.writeInt(solarCharge)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarbonCreditData> {
        override fun createFromParcel(parcel: Parcel): CarbonCreditData {
            return CarbonCreditData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() ,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CarbonCreditData?> {
            return arrayOfNulls(size)
        }
    }
}
