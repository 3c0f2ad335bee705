/*
 * Parcelable model that pairs a day index with a list of money cards, and its nested MoneyCard
 * pairs an int id with an amount that may be null. In each class, writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor that CREATOR calls reads them back in that same
 * order. The outer class hands each list entry to MoneyCard.CREATOR. If the field order or a field
 * type changes on one side but not the other, every field read after that point is corrupted.
 */
package exp.xyx.base.scratch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbsoluteRewardCard implements Parcelable {

    private int dayIndex;
    private List<MoneyCard> moneyCardList;

    public AbsoluteRewardCard() {
    }

    /**
     * Reads must follow writeToParcel exactly: the int first, then the typed list.
     * createTypedArrayList gives null when writeTypedList was handed a null list.
     */
    protected AbsoluteRewardCard(Parcel in) {
        dayIndex = in.readInt();
        moneyCardList = in.createTypedArrayList(MoneyCard.CREATOR);
    }

    public static final Creator<AbsoluteRewardCard> CREATOR = new Creator<AbsoluteRewardCard>() {
        @Override
        public AbsoluteRewardCard createFromParcel(Parcel in) {
            return new AbsoluteRewardCard(in);
        }

        @Override
        public AbsoluteRewardCard[] newArray(int size) {
            return new AbsoluteRewardCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor above; writeTypedList calls
        // each MoneyCard's own writeToParcel.
        dest.writeInt(dayIndex);
        dest.writeTypedList(moneyCardList);
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public List<MoneyCard> getMoneyCardList() {
        return moneyCardList;
    }

    public void setMoneyCardList(List<MoneyCard> moneyCardList) {
        this.moneyCardList = moneyCardList;
    }


    public static class MoneyCard implements Parcelable {

        private int id;
        /**
         * Boxed Double so "no amount" can be told apart from 0.0; it is serialized with a leading
         * presence byte.
         */
        private Double money;

        public MoneyCard() {
        }

        /**
         * Stores the values as given; a null money is allowed and round-trips through the parcel
         * as null.
         */
        public MoneyCard(int id, Double money) {
            this.id = id;
            this.money = money;
        }

        protected MoneyCard(Parcel in) {
            id = in.readInt();
            // A presence byte of 0 means null was written, and any other value means a double
            // follows. For example, id 3 with money 1.5 is written as int 3, byte 1, double 1.5,
            // while id 3 with null money is written as int 3, byte 0.
            if (in.readByte() == 0) {
                money = null;
            } else {
                money = in.readDouble();
            }
        }

        public static final Creator<MoneyCard> CREATOR = new Creator<MoneyCard>() {
            @Override
            public MoneyCard createFromParcel(Parcel in) {
                return new MoneyCard(in);
            }

            @Override
            public MoneyCard[] newArray(int size) {
                return new MoneyCard[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // writeDouble cannot carry null, and unboxing a null Double would throw, so a flag
            // byte goes first.
            if (money == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(money);
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }
    }
}
