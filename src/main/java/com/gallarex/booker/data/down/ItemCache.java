/*
 * Tracks caching progress for one book: a start/end chapter range, how many items are queued
 * (cacheSize), how many have succeeded (succSize), and a final date used for sorting. It travels
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must use
 * the same field order. equals and hashCode use only the book id, so two items for one book count
 * as duplicates in sets.
 */
package com.gallarex.booker.data.down;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ItemCache implements Parcelable, Comparable<ItemCache> {
    private String name;
    private String id;

    private int startPosition;
    private int endPosition;
    private String cover;

    private int cacheSize;

    private int succSize;
    private boolean isUsefull;
    private long finalDate;

    public ItemCache() {
    }

    /**
     * Equal when the other object is an ItemCache with the same id (TextUtils.equals counts two
     * nulls as equal); any other object falls back to identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ItemCache) {
            ItemCache item = (ItemCache) obj;
            return TextUtils.equals(item.getBookId(), id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getBookId() {
        return id;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getCover() {
        return cover;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public String getName() {
        return name;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getSuccSize() {
        return succSize;
    }

    /**
     * For example, start 10 and end 25 give 15.
     */
    public int getTotal() {
        return this.endPosition - this.startPosition;
    }

    /**
     * For example, cacheSize 20 and succSize 8 give 12 items still waiting.
     */
    public int getWaitingCount() {
        return cacheSize - succSize;
    }

    public boolean isUsefull() {
        return isUsefull;
    }

    /**
     * Also marks the item useful exactly when the size is positive, so a size of 0 clears the
     * flag.
     */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        setUsefull(cacheSize > 0);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setUsefull(boolean usefull) {
        isUsefull = usefull;
    }

    /**
     * Synchronized so that concurrent callers each count once; the count stops at cacheSize, and
     * further calls are ignored.
     */
    public synchronized void successCountAdd() {
        if (succSize < cacheSize)
            succSize++;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor; the boolean is written as one byte, 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.cover);
        dest.writeInt(this.cacheSize);
        dest.writeInt(this.startPosition);
        dest.writeInt(this.endPosition);
        dest.writeInt(this.succSize);
        dest.writeByte(this.isUsefull ? (byte) 1 : (byte) 0);
        dest.writeLong(this.finalDate);
    }

    public ItemCache(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.cover = in.readString();
        this.cacheSize = in.readInt();
        this.startPosition = in.readInt();
        this.endPosition = in.readInt();
        this.succSize = in.readInt();
        this.isUsefull = in.readByte() != 0;
        this.finalDate = in.readLong();
    }

    /**
     * Creator that Android uses to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<ItemCache> CREATOR = new Creator<ItemCache>() {
        @Override
        public ItemCache createFromParcel(Parcel source) {
            return new ItemCache(source);
        }

        @Override
        public ItemCache[] newArray(int size) {
            return new ItemCache[size];
        }
    };

    /**
     * Sorts by finalDate ascending, earlier first, and ignores the id that equals uses.
     */
    @Override
    public int compareTo(ItemCache i) {
        return Long.compare(this.finalDate, i.finalDate);
    }
}
