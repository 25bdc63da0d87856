/*
 * Holds a user's profile (ids, contact details, region, app and OS info, occupation, garden
 * details, login count) so Android can pass it between components through a Parcel. writeToParcel
 * writes each field in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, so both lists must change together. Strings may be null, while loginTimes is written
 * as a flag int followed by its value.
 */
package com.zalrevik.smart.http.model

import android.os.Parcel
import android.os.Parcelable

data class UserInfoData(
    val userId: Long,
    val username: String?,
    val nickname: String?,
    val phone:String?,
    val email:String?,
    val avatar: String?,
    val countryRegion: String?,
    val countryRegionName: String?,
    val stateRegion: String?,
    val stateRegionName: String?,
    val addr: String?,
    val appVersionId: String?,
    val appVersion: String?,
    val operatingSystemCode: String?,
    val operatingSystemName: String?,
    val occupationCode: String?,
    val occupationName: String?,
    val grassCategoryCode: String?,
    val grassCategoryName: String?,
    val gardenArea: String?,
    var iaAddr: Long,
    val age: String?,
    val genderCode: String?,
    val genderName: String?,
    val loginTimes: Int?,
    val areaCode: String?,
    var wxOpenid: String?,
) : Parcelable {
    /**
     * Android finds this companion by the name CREATOR when it rebuilds a UserInfoData from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoData> {
        override fun createFromParcel(parcel: Parcel): UserInfoData {
            // Reads by position to match writeToParcel: userId and iaAddr as longs, loginTimes as
            // a flag followed by the int only when the flag is nonzero, and every other field as a
            // string. Adding or reordering a field here without the same change in writeToParcel
            // shifts every later value.
            return UserInfoData(
                parcel.readLong(),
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Allocates a typed array for Parcelable array reads, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<UserInfoData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(username)
        parcel.writeString(nickname)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(avatar)
        parcel.writeString(countryRegion)
        parcel.writeString(countryRegionName)
        parcel.writeString(stateRegion)
        parcel.writeString(stateRegionName)
        parcel.writeString(addr)
        parcel.writeString(appVersionId)
        parcel.writeString(appVersion)
        parcel.writeString(operatingSystemCode)
        parcel.writeString(operatingSystemName)
        parcel.writeString(occupationCode)
        parcel.writeString(occupationName)
        parcel.writeString(grassCategoryCode)
        parcel.writeString(grassCategoryName)
        parcel.writeString(gardenArea)
        // iaAddr is mutable, so its value at write time is what gets sent.
        parcel.writeLong(iaAddr)
        parcel.writeString(age)
        parcel.writeString(genderCode)
        parcel.writeString(genderName)
        // Presence flag, followed by the value only when it is set
        if (loginTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The null check above lets loginTimes be used as Int here, so a value of 5 writes 1
            // and then 5.
            parcel.writeInt(loginTimes)
        }
        parcel.writeString(areaCode)
        // wxOpenid is written last, so it must also be the final readString in createFromParcel.
        parcel.writeString(wxOpenid)
    }
}
