/*
 * Holds a player's name, gender and resid, and can be passed between Android components as a
 * Parcelable.
 */
package com.sy.module_truth_or_dare

import android.os.Parcel
import android.os.Parcelable

data class User(
    var name: String,
    var gender: Int,
    var resid: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(gender)
        parcel.writeInt(resid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Reads the fields in the same order writeToParcel wrote them (name, gender, resid); a
         * null name string throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
