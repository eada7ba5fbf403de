/*
 * Packs an MMKV instance's id, its two ashmem file descriptors and its crypt key into a Parcel so
 * that another process can reopen the same shared memory. writeToParcel writes the id, then the
 * fd, then metaFd, then the key, and CREATOR reads them back in that order. Each receiving handle
 * takes ownership of raw descriptors detached from the parcel's wrappers.
 */
package app.log;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

public final class MMKVHandle implements Parcelable {
    public final String mmapId;

    /**
     * Starts at -1, but both constructors overwrite it.
     */
    public int fd = -1;

    public int metaFd = -1;

    public String cryptKey = null;

    public MMKVHandle(MMKV mmkv) {
        this.mmapId = mmkv.mmapID();
        this.fd = mmkv.ashmemFD();
        this.metaFd = mmkv.ashmemMetaFD();
        this.cryptKey = mmkv.cryptKey();
    }

    public MMKVHandle(String mmapID, int fd, int metaFd, String cryptKey) {
        this.mmapId = mmapID;
        this.fd = fd;
        this.metaFd = metaFd;
        this.cryptKey = cryptKey;
    }


    @Override
    public int describeContents() {
        // 1 is CONTENTS_FILE_DESCRIPTOR, which tells Parcel that this object carries file
        // descriptors.
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(this.mmapId);
            // fromFd duplicates the descriptor, so the handle's own fd stays open after writing.
            ParcelFileDescriptor fdDescriptor = ParcelFileDescriptor.fromFd(fd);
            ParcelFileDescriptor metaFdDescriptor = ParcelFileDescriptor.fromFd(metaFd);
            // With this flag each wrapper closes its duplicate once it has been written into the
            // parcel.
            int descriptorFlags = flags | ParcelFileDescriptor.PARCELABLE_WRITE_RETURN_VALUE;
            fdDescriptor.writeToParcel(dest, descriptorFlags);
            metaFdDescriptor.writeToParcel(dest, descriptorFlags);
            if (cryptKey != null) {
                dest.writeString(cryptKey);
            }
        } catch (IOException e) {
            // An IOException from fromFd is printed and not rethrown.
            e.printStackTrace();
        }
    }

    public static final Creator<MMKVHandle> CREATOR = new Creator<MMKVHandle>() {
        @Override
        public MMKVHandle createFromParcel(Parcel in) {
            // The read order must match writeToParcel: id, fd, metaFd, key.
            String id = in.readString();
            ParcelFileDescriptor r = ParcelFileDescriptor.CREATOR.createFromParcel(in);
            ParcelFileDescriptor w = ParcelFileDescriptor.CREATOR.createFromParcel(in);
            String key = in.readString();
            if (r != null && w != null) {
                // detachFd hands over the raw descriptor, so the wrapper no longer owns or closes
                // it.
                return new MMKVHandle(id, r.detachFd(), w.detachFd(), key);
            } else {
                // If either descriptor is missing, no handle is created.
                return null;
            }
        }

        @Override
        public MMKVHandle[] newArray(int size) {
            return new MMKVHandle[size];
        }
    };

}
