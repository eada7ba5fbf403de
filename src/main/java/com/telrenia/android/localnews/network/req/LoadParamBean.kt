/*
 * Paging state for a feed load: a request token, a page starting at 1 and a time cutoff defaulting
 * to construction time, passed between Android components as a Parcelable.
 */
package com.telrenia.android.localnews.network.req

import android.os.Parcel
import android.os.Parcelable

data class LoadParamBean(
    var reqToken: String,
    var page: Int = 1,
    var maxTime: Long = System.currentTimeMillis()
) :
    Parcelable {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it, and a copy()
     * starts again at true.
     */
    var hasNext = true
    override fun toString(): String {
        return "hasNext $hasNext reqToken $reqToken, page $page, maxTime $maxTime"
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and a null token becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong()
    ) {
        hasNext = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqToken)
        parcel.writeInt(page)
        parcel.writeLong(maxTime)
        parcel.writeByte(if (hasNext) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadParamBean> {
        override fun createFromParcel(parcel: Parcel): LoadParamBean {
            return LoadParamBean(parcel)
        }

        override fun newArray(size: Int): Array<LoadParamBean?> {
            return arrayOfNulls(size)
        }
    }
}
