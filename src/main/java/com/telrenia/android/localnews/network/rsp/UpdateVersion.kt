/*
 * Holds an app-update response decoded by Gson from the snake_case keys and passes it between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must keep one field
 * order: three ints, then five strings. showNotice combines the forceUpdate flag with a lookup of
 * the client version in the ignore list stored in MMKV, and that list is read again on each call.
 */
package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.tencent.mmkv.MMKV
import app.util.getGson

data class UpdateVersion(
    @SerializedName("remind_type")
    val reminderType: Int,
    @SerializedName("force_update")
    val forceUpdate: Int,
    @SerializedName("update_method")
    val updateMethod: Int,
    @SerializedName("download_url")
    val downloadUrl: String = "",
    @SerializedName("redirect_url")
    val directUrl: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("client_version")
    val version: String


) : Parcelable {
    /**
     * Sets every field to zero or an empty string.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "")

    /**
     * Reads in the same order that writeToParcel writes, and turns a null string into an empty
     * one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reminderType)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(updateMethod)
        parcel.writeString(downloadUrl)
        parcel.writeString(directUrl)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True when forceUpdate is any nonzero value or the version is not ignored; for example,
     * forceUpdate 0 with the version in the ignore list gives false. The MMKV lookup runs only
     * when notForce is true, and isNonForceAndIgnore is the exact negation of this.
     */
    fun showNotice(): Boolean = !notForce() || !isVersionIgnore()

    fun isNonForceAndIgnore(): Boolean = notForce() && isVersionIgnore()

    fun notForce(): Boolean = forceUpdate == 0

    fun isFullForce(): Boolean = forceUpdate == 1

    /**
     * An updateMethod of 1 gives "0", and any other value gives "1".
     */
    fun getEventStyle(): String = if (updateMethod == 1) "0" else "1"

    fun getEventType(): String = "$forceUpdate"

    // 用户忽略过的版本按序号逐条存在 MMKV 中
    private fun isVersionIgnore(): Boolean {
        var list = ArrayList<String>()
        try {
            var size = 0
            try {
                // If reading the count fails, size stays 0, so nothing counts as ignored.
                size = MMKV.defaultMMKV().decodeInt("ignore_version_array_index", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in 0 until size) {
                val key = "ignore_version$i"
                var string = ""
                try {
                    string = MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(string)) {
                    val gson = getGson()
                    val listType = object : com.google.gson.reflect.TypeToken<String>() {}.type
                    // Each entry is parsed as a JSON string. A parse failure drops to the outer
                    // catch, which ends the loop, so the check runs on the versions gathered up to
                    // that point.
                    list.add(gson.fromJson<String>(string, listType))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list.contains(version)
    }

    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(parcel: Parcel): UpdateVersion {
            return UpdateVersion(parcel)
        }

        override fun newArray(size: Int): Array<UpdateVersion?> {
            return arrayOfNulls(size)
        }
    }
}
