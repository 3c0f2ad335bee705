/*
 * Parcelable response wrapper holding a status code that may be null, a message string, and a list
 * of AbsoluteRewardCard. As with the card classes, writeToParcel and the Parcel constructor must
 * keep the same field order. Nested entries are rebuilt through AbsoluteRewardCard.CREATOR.
 */
package exp.xyx.base.scratch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbsoluteRewardConfig implements Parcelable {

    private Integer return_code;
    private String return_msg;
    private List<AbsoluteRewardCard> data;

    public AbsoluteRewardConfig() {
    }

    /**
     * Mirrors writeToParcel: a presence byte plus an optional int for return_code, then the
     * string, then the card list.
     */
    protected AbsoluteRewardConfig(Parcel in) {
        if (in.readByte() == 0) {
            return_code = null;
        } else {
            return_code = in.readInt();
        }
        return_msg = in.readString();
        data = in.createTypedArrayList(AbsoluteRewardCard.CREATOR);
    }

    public static final Creator<AbsoluteRewardConfig> CREATOR = new Creator<AbsoluteRewardConfig>() {
        @Override
        public AbsoluteRewardConfig createFromParcel(Parcel in) {
            return new AbsoluteRewardConfig(in);
        }

        @Override
        public AbsoluteRewardConfig[] newArray(int size) {
            return new AbsoluteRewardConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integer may be null, and writeInt would throw when unboxing it, so byte 0 marks null and
        // byte 1 marks that an int follows.
        if (return_code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(return_code);
        }
        dest.writeString(return_msg);
        dest.writeTypedList(data);
    }

    public Integer getReturn_code() {
        return return_code;
    }

    public void setReturn_code(Integer return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public List<AbsoluteRewardCard> getData() {
        return data;
    }

    public void setData(List<AbsoluteRewardCard> data) {
        this.data = data;
    }


}
