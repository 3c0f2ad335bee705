/*
 * Carries the state of one game-page guide (whether it was already shown, its message, and whether
 * it follows the earlier guide) so it can be passed between components as a Parcelable.
 */
package exp.xyx.base.main.entity

import android.os.Parcel
import android.os.Parcelable

data class GamePageGuideEntity(
    val guided: Boolean, val msg: String,
    //是否来自前置引导
    val fromPreGuide: Boolean
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them (byte, string, byte); a null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as single bytes, 1 for true; any nonzero byte reads back as true.
        parcel.writeByte(if (guided) 1 else 0)
        parcel.writeString(msg)
        parcel.writeByte(if (fromPreGuide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamePageGuideEntity> {
        override fun createFromParcel(parcel: Parcel): GamePageGuideEntity {
            return GamePageGuideEntity(parcel)
        }

        override fun newArray(size: Int): Array<GamePageGuideEntity?> {
            return arrayOfNulls(size)
        }
    }
}
