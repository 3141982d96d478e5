/*
 * Holds notice settings as twelve boolean event switches plus integer sound type, delay and
 * volume, and carries them between Android components as a Parcelable. A new object starts with
 * every switch false and every integer 0 until its setters run. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types: six flag bytes,
 * soundType, six more flag bytes, then soundDelay and soundVolume. CREATOR rebuilds an instance by
 * handing the parcel to that constructor.
 */
package com.lordevel.sports.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeConfig implements Parcelable {
    private boolean firstBlood;
    private boolean tenKill;
    private boolean firstTower;
    private boolean fiveKills;
    private boolean smallWin;
    private boolean wholeWin;

    /**
     * soundType has no getter or setter here; it gets a value only from a Parcel, and its place
     * between wholeWin and firstGun fixes part of the parcel layout.
     */
    private int soundType;
    private boolean firstGun;
    private boolean secondGun;

    private boolean firstFiveRound;
    private boolean firstTenRound;

    private boolean firstBigDragon;
    private boolean firstSmallDragon;

    /**
     * The setters store any int unchecked, negatives included, and the parcel carries the value
     * unchanged.
     */
    private int soundDelay;
    private int soundVolume;

    public NoticeConfig() {
    }

    public boolean isSmallWin() {
        return smallWin;
    }

    public boolean isTenKill() {
        return tenKill;
    }

    public void setFirstBigDragon(boolean firstBigDragon) {
        this.firstBigDragon = firstBigDragon;
    }

    public void setFirstBlood(boolean firstBlood) {
        this.firstBlood = firstBlood;
    }

    public void setFirstFiveRound(boolean firstFiveRound) {
        this.firstFiveRound = firstFiveRound;
    }

    public void setFirstGun(boolean firstGun) {
        this.firstGun = firstGun;
    }

    public void setFirstSmallDragon(boolean firstSmallDragon) {
        this.firstSmallDragon = firstSmallDragon;
    }

    public void setFirstTenRound(boolean firstTenRound) {
        this.firstTenRound = firstTenRound;
    }

    public void setFirstTower(boolean firstTower) {
        this.firstTower = firstTower;
    }

    public void setFiveKills(boolean fiveKills) {
        this.fiveKills = fiveKills;
    }

    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setSoundDelay(int soundDelay) {
        this.soundDelay = soundDelay;
    }

    public void setSecondGun(boolean secondGun) {
        this.secondGun = secondGun;
    }

    public void setSmallWin(boolean smallWin) {
        this.smallWin = smallWin;
    }

    public void setTenKill(boolean tenKill) {
        this.tenKill = tenKill;
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    public int getSoundDelay() {
        return soundDelay;
    }

    public boolean isFirstBigDragon() {
        return firstBigDragon;
    }

    public boolean isFirstBlood() {
        return firstBlood;
    }

    public boolean isFirstFiveRound() {
        return firstFiveRound;
    }

    @Override
    public String toString() {
        return "NoticeConfig{"
                + ", firstBlood=" + firstBlood
                + ", tenKill=" + tenKill
                + ", firstTower=" + firstTower
                + ", fiveKills=" + fiveKills
                + ", smallWin=" + smallWin
                + ", wholeWin=" + wholeWin
                + ", soundType=" + soundType
                + ", firstGun=" + firstGun
                + ", secondGun=" + secondGun
                + ", firstFiveRound=" + firstFiveRound
                + ", firstTenRound=" + firstTenRound
                + ", firstBigDragon=" + firstBigDragon
                + ", firstSmallDragon=" + firstSmallDragon
                + '}';
    }

    public boolean isFirstGun() {
        return firstGun;
    }

    public boolean isFirstSmallDragon() {
        return firstSmallDragon;
    }

    public boolean isFirstTenRound() {
        return firstTenRound;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which fits since only bytes
     * and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true, so a stray byte of 2 would still read back as true.
        dest.writeByte(this.firstBlood ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tenKill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fiveKills ? (byte) 1 : (byte) 0);
        dest.writeByte(this.smallWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wholeWin ? (byte) 1 : (byte) 0);
        // soundType goes out as a four-byte int right after the six leading flags; the constructor
        // reads it at the same point, and moving it here without moving it there would shift every
        // later field.
        dest.writeInt(this.soundType);
        dest.writeByte(this.firstGun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secondGun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstFiveRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTenRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstBigDragon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstSmallDragon ? (byte) 1 : (byte) 0);
        // The two trailing ints are written delay first, then volume; for example, delay 300 and
        // volume 80 are read back in that order, so swapping either side alone would give
        // soundDelay the value 80.
        dest.writeInt(this.soundDelay);
        dest.writeInt(this.soundVolume);
    }

    public boolean isFirstTower() {
        return firstTower;
    }

    public boolean isFiveKills() {
        return fiveKills;
    }

    public boolean isSecondGun() {
        return secondGun;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since a Parcel carries no
     * field names and each value is found only by its position.
     */
    protected NoticeConfig(Parcel in) {
        this.firstBlood = in.readByte() != 0;
        this.tenKill = in.readByte() != 0;
        this.firstTower = in.readByte() != 0;
        this.fiveKills = in.readByte() != 0;
        this.smallWin = in.readByte() != 0;
        this.wholeWin = in.readByte() != 0;
        this.soundType = in.readInt();
        this.firstGun = in.readByte() != 0;
        this.secondGun = in.readByte() != 0;
        this.firstFiveRound = in.readByte() != 0;
        this.firstTenRound = in.readByte() != 0;
        this.firstBigDragon = in.readByte() != 0;
        this.firstSmallDragon = in.readByte() != 0;
        this.soundDelay = in.readInt();
        this.soundVolume = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild objects; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<NoticeConfig> CREATOR = new Parcelable.Creator<NoticeConfig>() {
        @Override
        public NoticeConfig createFromParcel(Parcel source) {
            return new NoticeConfig(source);
        }

        @Override
        public NoticeConfig[] newArray(int size) {
            return new NoticeConfig[size];
        }
    };
}
