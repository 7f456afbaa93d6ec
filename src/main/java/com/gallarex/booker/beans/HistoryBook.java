/*
 * Reading-history record that Android can write into a Parcel and rebuild from one. writeToParcel
 * and the Parcel constructor read and write the fields in one shared order, and CREATOR calls that
 * constructor. Each boolean travels as one byte, 1 or 0. That order differs from the field
 * declarations at the end, where isReaded comes before correctChaCount. A change to either method
 * must be mirrored in the other, or every later field is read from the wrong bytes.
 */
package com.gallarex.booker.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryBook implements Parcelable {
    public String _id;
    public String intro;
    /**
     * These initial values are replaced in the Parcel constructor, the only constructor. A string
     * written as null therefore comes back null, not "".
     */
    public String putFirstTime= "";
    public boolean isChecked=false;
    public boolean showCheckBox=false;
    public String path="";
    public String bookName;
    public boolean hasCp;
    public boolean isInFirst=false;
    public int views;
    public double star;
    public String lastZj;
    public String author;
    public String cover;
    public String readTime="";
    public long readMills;
    public String upTime="";
    public int zjCount;
    public int readedCha;
    public int currChar=0;
    public int currPage=0;
    public String currChaName;
    public boolean isAppend;
    public boolean hasUpdate;
    public int correctChaCount;
    public boolean isReaded;
    public int zjRead=1;

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public HistoryBook(Parcel in) {
        _id = in.readString();
        intro = in.readString();
        putFirstTime = in.readString();
        // Any nonzero byte reads as true.
        isChecked = in.readByte() != 0;
        showCheckBox = in.readByte() != 0;
        path = in.readString();
        bookName = in.readString();
        hasCp = in.readByte() != 0;
        isInFirst = in.readByte() != 0;
        views = in.readInt();
        star = in.readDouble();
        lastZj = in.readString();
        author = in.readString();
        cover = in.readString();
        readTime = in.readString();
        readMills = in.readLong();
        upTime = in.readString();
        zjCount = in.readInt();
        readedCha = in.readInt();
        currChar = in.readInt();
        currPage = in.readInt();
        currChaName = in.readString();
        isAppend = in.readByte() != 0;
        hasUpdate = in.readByte() != 0;
        // isReaded is read before correctChaCount, matching writeToParcel, although the fields are
        // declared the other way round.
        isReaded = in.readByte() != 0;
        correctChaCount = in.readInt();
        zjRead = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays.
     */
    public static final Creator<HistoryBook> CREATOR = new Creator<HistoryBook>() {
        @Override
        public HistoryBook createFromParcel(Parcel in) {
            return new HistoryBook(in);
        }

        @Override
        public HistoryBook[] newArray(int size) {
            return new HistoryBook[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(intro);
        dest.writeString(putFirstTime);
        // Booleans go out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (showCheckBox ? 1 : 0));
        dest.writeString(path);
        dest.writeString(bookName);
        dest.writeByte((byte) (hasCp ? 1 : 0));
        dest.writeByte((byte) (isInFirst ? 1 : 0));
        dest.writeInt(views);
        dest.writeDouble(star);
        dest.writeString(lastZj);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(readTime);
        dest.writeLong(readMills);
        dest.writeString(upTime);
        dest.writeInt(zjCount);
        dest.writeInt(readedCha);
        dest.writeInt(currChar);
        dest.writeInt(currPage);
        dest.writeString(currChaName);
        dest.writeByte((byte) (isAppend ? 1 : 0));
        dest.writeByte((byte) (hasUpdate ? 1 : 0));
        // Keep this pair in the same order as the constructor's reads.
        dest.writeByte((byte) (isReaded ? 1 : 0));
        dest.writeInt(correctChaCount);
        dest.writeInt(zjRead);
    }
}
