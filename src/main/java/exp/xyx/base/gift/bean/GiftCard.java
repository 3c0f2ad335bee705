/*
 * Holds one gift card's name, image URL field and three numeric values, and carries the card
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order and types: two strings, then int, long, int.
 */
package exp.xyx.base.gift.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCard implements Parcelable {
    private String cardName;
    private String cardImg;
    private int cashValue;
    private long tokenValue;
    private int leftValue;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public int getCashValue() {
        return cashValue;
    }

    public void setCashValue(int cashValue) {
        this.cashValue = cashValue;
    }

    public long getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(long tokenValue) {
        this.tokenValue = tokenValue;
    }

    public int getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(int leftValue) {
        this.leftValue = leftValue;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardName);
        dest.writeString(this.cardImg);
        dest.writeInt(this.cashValue);
        dest.writeLong(this.tokenValue);
        dest.writeInt(this.leftValue);
    }

    public GiftCard() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go at the
     * same position in both methods, or every later value is read from the wrong bytes.
     */
    protected GiftCard(Parcel in) {
        this.cardName = in.readString();
        this.cardImg = in.readString();
        this.cashValue = in.readInt();
        this.tokenValue = in.readLong();
        this.leftValue = in.readInt();
    }

    /**
     * Android reads this static CREATOR field when it unmarshals a GiftCard from an Intent or
     * Bundle.
     */
    public static final Creator<GiftCard> CREATOR = new Creator<GiftCard>() {
        @Override
        public GiftCard createFromParcel(Parcel source) {
            return new GiftCard(source);
        }

        @Override
        public GiftCard[] newArray(int size) {
            return new GiftCard[size];
        }
    };
}
