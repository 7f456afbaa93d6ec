/*
 * Shelf entry with public fields, plus get and set methods for most of them. It can be built
 * empty, from every field in order, or from a Parcel. The accessor pair getIsReaded and
 * setIsReaded works on hasLookBefore. getChapterUpdateTime turns null into "". currChapterOffset
 * may be null, travels with a presence byte and counts as set only when it is zero or more.
 */
package com.gallarex.booker.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shelf entry that can travel in a Parcel. writeToParcel and the Parcel constructor share one
 * field order, which matches the all-args constructor.
 */
public class SelfBook implements Parcelable {
    public String _id;
    public String xsDesc;
    /**
     * Initial values like this one hold only after the no-argument constructor. The other two
     * constructors overwrite them, possibly with null.
     */
    public String putFirstTime = "";
    public boolean isChecked = false;
    public boolean showCheckBox=false;
    public String path="";
    public String bookName;
    public boolean hasCp;
    public boolean isInFirst=false;
    public int views;
    public double praise;
    public String lastChapter;
    public String author;
    public String cover;
    public String readTime="";
    public long readMills;
    public String upTime="";
    public String crTime="";
    public int chapterSum;
    public int readedCha;
    public int currChar=0;
    public int currPage=0;
    /**
     * Boxed so that null can mean no offset. See hasCurrChapterOffset.
     */
    public Integer currChapterOffset;
    public String currChaName;
    public boolean isAppend;
    public boolean existUpdate;
    /**
     * The only field behind both getHasLookBefore and getIsReaded.
     */
    public boolean hasLookBefore;
    public int correctTotalCount;
    /**
     * Starts at 1 when built with the no-argument constructor.
     */
    public int readChapter=1;

    public String novelUpdateTime = "";
    public String chapterUpdateTime = "";
    /**
     * Kept as an int, not a boolean, and parcelled with writeInt.
     */
    public int isLocked;
    public String categoryCacheCode = "";
    public  String currentChapterCode = "";

    /**
     * Assigns each parameter to the field of the same name, in declaration order. Many
     * neighbouring parameters share a type, such as String, int or boolean, so swapping two
     * arguments still compiles and silently fills the wrong fields.
     */
    public SelfBook(
            String _id, String xsDesc, String putFirstTime, boolean isChecked, boolean showCheckBox, String path, String bookName, boolean hasCp, boolean isInFirst, int views, double praise, String lastChapter, String author, String cover, String readTime, long readMills, String upTime, String crTime, int chapterSum, int readedCha, int currChar, int currPage, Integer currChapterOffset, String currChaName, boolean isAppend, boolean existUpdate, boolean hasLookBefore, int correctTotalCount, int readChapter, String novelUpdateTime, String chapterUpdateTime, int isLocked, String categoryCacheCode, String currentChapterCode) {
        this._id = _id;
        this.xsDesc = xsDesc;
        this.putFirstTime = putFirstTime;
        this.isChecked = isChecked;
        this.showCheckBox = showCheckBox;
        this.path = path;
        this.bookName = bookName;
        this.hasCp = hasCp;
        this.isInFirst = isInFirst;
        this.views = views;
        this.praise = praise;
        this.lastChapter = lastChapter;
        this.author = author;
        this.cover = cover;
        this.readTime = readTime;
        this.readMills = readMills;
        this.upTime = upTime;
        this.crTime = crTime;
        this.chapterSum = chapterSum;
        this.readedCha = readedCha;
        this.currChar = currChar;
        this.currPage = currPage;
        this.currChapterOffset = currChapterOffset;
        this.currChaName = currChaName;
        this.isAppend = isAppend;
        this.existUpdate = existUpdate;
        this.hasLookBefore = hasLookBefore;
        this.correctTotalCount = correctTotalCount;
        this.readChapter = readChapter;
        this.novelUpdateTime = novelUpdateTime;
        this.chapterUpdateTime = chapterUpdateTime;
        this.isLocked = isLocked;
        this.categoryCacheCode = categoryCacheCode;
        this.currentChapterCode = currentChapterCode;
    }

    /**
     * Must read in exactly the order writeToParcel writes. One missing or extra read shifts every
     * later field.
     */
    public SelfBook(Parcel in) {
        _id = in.readString();
        xsDesc = in.readString();
        putFirstTime = in.readString();
        isChecked = in.readByte() != 0;
        showCheckBox = in.readByte() != 0;
        path = in.readString();
        bookName = in.readString();
        hasCp = in.readByte() != 0;
        isInFirst = in.readByte() != 0;
        views = in.readInt();
        praise = in.readDouble();
        lastChapter = in.readString();
        author = in.readString();
        cover = in.readString();
        readTime = in.readString();
        readMills = in.readLong();
        upTime = in.readString();
        crTime = in.readString();
        chapterSum = in.readInt();
        readedCha = in.readInt();
        currChar = in.readInt();
        currPage = in.readInt();

        // A presence byte comes first. Byte 0 means null and no int follows. Otherwise the next
        // int is the offset. For example, offset 120 arrives as byte 1 then int 120, while null
        // arrives as byte 0 alone, and the next read is currChaName.
        if (in.readByte() == 0) {
            currChapterOffset = null;
        } else {
            currChapterOffset = in.readInt();
        }
        currChaName = in.readString();
        isAppend = in.readByte() != 0;
        existUpdate = in.readByte() != 0;
        hasLookBefore = in.readByte() != 0;
        correctTotalCount = in.readInt();
        readChapter = in.readInt();

        // These five fields come last in both methods, so new fields should be added after them in
        // both places together.
        novelUpdateTime = in.readString();
        chapterUpdateTime = in.readString();
        isLocked = in.readInt();
        categoryCacheCode = in.readString();
        currentChapterCode = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name and calls it to rebuild a SelfBook or make
     * an array of them.
     */
    public static final Creator<SelfBook> CREATOR = new Creator<SelfBook>() {
        @Override
        public SelfBook createFromParcel(Parcel in) {
            return new SelfBook(in);
        }

        @Override
        public SelfBook[] newArray(int size) {
            return new SelfBook[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCategoryCacheCode() {
        return categoryCacheCode;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public String getChapterUpdateTime() {
        // Only this getter maps null to "". The other String getters return the field as it is,
        // null included.
        return chapterUpdateTime == null? "" : chapterUpdateTime;
    }

    public int getCorrectTotalCount() {
        return correctTotalCount;
    }

    public String getCover() {
        return cover;
    }

    public String getCrTime() {
        return crTime;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    /**
     * May return null. Unboxing the result into an int then throws NullPointerException, so check
     * hasCurrChapterOffset first.
     */
    public Integer getCurrChapterOffset() {
        return currChapterOffset;
    }

    public int getCurrChar() {
        return currChar;
    }

    public int getCurrPage() {
        return currPage;
    }

    public String getCurrentChapterCode() {
        return currentChapterCode;
    }

    /**
     * Boolean getters here use the get prefix, not is.
     */
    public boolean getExistUpdate() {
        return existUpdate;
    }

    public boolean getHasCp() {
        return hasCp;
    }

    public boolean getHasLookBefore() {
        return hasLookBefore;
    }

    public boolean getIsAppend() {
        return isAppend;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public boolean getIsInFirst() {
        return isInFirst;
    }

    public int getIsLocked() {
        return isLocked;
    }

    /**
     * No separate isReaded field: this reads hasLookBefore, the same value as getHasLookBefore.
     */
    public boolean getIsReaded() {
        return hasLookBefore;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getNovelUpdateTime() {
        return novelUpdateTime;
    }

    public String getPath() {
        return path;
    }

    public double getPraise() {
        return praise;
    }

    public String getPutFirstTime() {
        return putFirstTime;
    }

    public int getReadChapter() {
        return readChapter;
    }

    public long getReadMills() {
        return readMills;
    }

    public String getReadTime() {
        return readTime;
    }

    public int getReadedCha() {
        return readedCha;
    }

    public boolean getShowCheckBox() {
        return showCheckBox;
    }

    public String getUpTime() {
        return upTime;
    }

    public int getViews() {
        return views;
    }

    public String getXsDesc() {
        return xsDesc;
    }

    public String get_id() {
        return _id;
    }

    public boolean hasCurrChapterOffset() {
        // null gives false, -1 gives false, 0 gives true and 35 gives true.
        return currChapterOffset != null && currChapterOffset >= 0;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCategoryCacheCode(String categoryCacheCode) {
        this.categoryCacheCode = categoryCacheCode;
    }

    public void setChapterSum(int chapterSum) {
        this.chapterSum = chapterSum;
    }

    public void setChapterUpdateTime(String chapterUpdateTime) {
        this.chapterUpdateTime = chapterUpdateTime;
    }

    public void setCorrectTotalCount(int correctTotalCount) {
        this.correctTotalCount = correctTotalCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCrTime(String crTime) {
        this.crTime = crTime;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public void setCurrChapterOffset(Integer currChapterOffset) {
        // Accepts null, which hasCurrChapterOffset and writeToParcel both treat as no offset.
        this.currChapterOffset = currChapterOffset;
    }

    public void setCurrChar(int currChar) {
        this.currChar = currChar;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setCurrentChapterCode(String currentChapterCode) {
        this.currentChapterCode = currentChapterCode;
    }

    public void setExistUpdate(boolean existUpdate) {
        this.existUpdate = existUpdate;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public void setHasLookBefore(boolean hasLookBefore) {
        this.hasLookBefore = hasLookBefore;
    }

    /**
     * These setters take a parameter without the is prefix and assign the is-named field.
     */
    public void setIsAppend(boolean append) {
        isAppend = append;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIsInFirst(boolean inFirst) {
        isInFirst = inFirst;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsReaded(boolean readed) {
        // Writes hasLookBefore, the field behind getIsReaded, so it has the same effect as
        // setHasLookBefore.
        hasLookBefore = readed;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setNovelUpdateTime(String novelUpdateTime) {
        this.novelUpdateTime = novelUpdateTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPraise(double praise) {
        this.praise = praise;
    }

    public void setPutFirstTime(String putFirstTime) {
        this.putFirstTime = putFirstTime;
    }

    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setReadedCha(int readedCha) {
        this.readedCha = readedCha;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setXsDesc(String xsDesc) {
        this.xsDesc = xsDesc;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(xsDesc);
        dest.writeString(putFirstTime);
        // Booleans are written as one byte, 1 or 0, and read back as nonzero means true.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (showCheckBox ? 1 : 0));
        dest.writeString(path);
        dest.writeString(bookName);
        dest.writeByte((byte) (hasCp ? 1 : 0));
        dest.writeByte((byte) (isInFirst ? 1 : 0));
        dest.writeInt(views);
        dest.writeDouble(praise);
        dest.writeString(lastChapter);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(readTime);
        dest.writeLong(readMills);
        dest.writeString(upTime);
        dest.writeString(crTime);
        dest.writeInt(chapterSum);
        dest.writeInt(readedCha);
        dest.writeInt(currChar);
        dest.writeInt(currPage);

        // Writing the flag byte before the int lets the reader know whether an int follows. It
        // also avoids unboxing null, which writeInt would need.
        if (currChapterOffset == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(currChapterOffset);
        }
        dest.writeString(currChaName);
        dest.writeByte((byte) (isAppend ? 1 : 0));
        dest.writeByte((byte) (existUpdate ? 1 : 0));
        dest.writeByte((byte) (hasLookBefore ? 1 : 0));
        dest.writeInt(correctTotalCount);
        dest.writeInt(readChapter);

        // Trailing block, mirrored at the end of the Parcel constructor.
        dest.writeString(novelUpdateTime);
        dest.writeString(chapterUpdateTime);
        dest.writeInt(isLocked);
        dest.writeString(categoryCacheCode);
        dest.writeString(currentChapterCode);
    }

    /**
     * Leaves every field at its initial value: "" for the strings that have one, 0 for currChar
     * and currPage, 1 for readChapter, false for the flags set to false, and null or 0 or false
     * for the rest, currChapterOffset included.
     */
    public SelfBook() {
    }
}
