/*
 * Holds a download's byte counts, transferred so far and total, and carries them across Android
 * component or process boundaries as a Parcelable. The setters return the same instance, so calls
 * can be chained. The size constants are powers of 1024, each built by multiplying the one before
 * it by KILOBYTE.
 */
package com.ralnenor.superhttp.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

public class DownProgress implements Parcelable {
    public long downloadSize;
    public long totalSize;
    /**
     * One kilobyte bytes.
     */
    public static final BigInteger KILOBYTE = BigInteger.valueOf(1024);

    /**
     * One megabyte bytes.
     */
    public static final BigInteger MEGABYTE = KILOBYTE.multiply(KILOBYTE);

    /**
     * One gigabyte bytes.
     */
    public static final BigInteger GIGABYTE = KILOBYTE.multiply(MEGABYTE);

    /**
     * One terabyte bytes.
     */
    public static final BigInteger TERABYTE = KILOBYTE.multiply(GIGABYTE);

    /**
     * One petabyte bytes.
     */
    public static final BigInteger PETABYTE = KILOBYTE.multiply(TERABYTE);

    static {
        // exabyte value, computed and not kept
        KILOBYTE.multiply(PETABYTE);
    }

    public DownProgress(){

    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public DownProgress setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
        return this;
    }

    public DownProgress setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    @Override
    public String toString() {
        return "DownProgress{" +
                "downloadSize=" + downloadSize +
                ", totalSize=" + totalSize +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two longs are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so the constructor below must read totalSize
        // first and then downloadSize; swapping either side would swap the two fields.
        dest.writeLong(totalSize);
        dest.writeLong(downloadSize);
    }
    public DownProgress(Parcel in) {
        totalSize = in.readLong();
        downloadSize = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and it hands each Parcel to
     * the Parcel constructor.
     */
    public static final Creator<DownProgress> CREATOR = new Creator<DownProgress>() {
        @Override
        public DownProgress createFromParcel(Parcel in) {
            return new DownProgress(in);
        }

        @Override
        public DownProgress[] newArray(int size) {
            return new DownProgress[size];
        }
    };

}
