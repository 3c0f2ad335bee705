/*
 * Builds a Parcelable game from either a server GamesBean or a stored GamePlayed row through the
 * two create factories; the no-arg constructor is private. The same object is the DownloadAppInfo
 * the downloader reads, and its apkUrl and packageName return the same fields as getApkUrl and
 * getGamePackageName. CREATOR rebuilds instances with the Parcel constructor. That constructor
 * must read the fields in the same order and types that writeToParcel writes them, or every later
 * field comes back shifted.
 */
package exp.xyx.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.bean.game.CdnBean;
import exp.xyx.base.bean.game.GameBean;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.game.download.DownloadAppInfo;

/**
 * One game as the screens pass it around (the detail screen's extra, the download task's info):
 * from the server's game list or from a played game. Two are equal when their package is.
 */
public class GameParcelable implements Parcelable, DownloadAppInfo {
    private int gameId;
    private String gamePackageName;
    private String gameName;
    private String gameDesc;
    private String gameIcon;
    private String apkUrl;
    /** Cover image URLs, comma separated. */
    private String imageList;
    private boolean available;

    private GameParcelable() {
    }

    /**
     * Copies the game fields first. A null CdnBean leaves the icon, apk URL and image list null,
     * and writeToParcel and the Parcel constructor carry these through as null strings.
     */
    public static GameParcelable create(GamesBean bean) {
        GameBean game = bean.getGame();
        CdnBean cdn = bean.getCdn();
        GameParcelable parcelable = new GameParcelable();
        parcelable.gameId = game.getGameId();
        parcelable.gamePackageName = game.getPackageName();
        parcelable.gameName = game.getGameName();
        parcelable.gameDesc = game.getGameDescription();
        parcelable.available = game.isAvailable();
        if (cdn != null) {
            parcelable.gameIcon = cdn.getIcon();
            // The apk URL is the CDN's apkencrypt value, taken as it is.
            parcelable.apkUrl = cdn.getApkencrypt();
            parcelable.imageList = cdn.getGame_image();
        }
        return parcelable;
    }

    /**
     * @return null for no played game
     */
    public static GameParcelable create(GamePlayed played) {
        if (played == null) {
            return null;
        }
        GameParcelable parcelable = new GameParcelable();
        // The cast keeps only the low 32 bits of the stored long: 4294967297 becomes 1, while any
        // value up to Integer.MAX_VALUE is unchanged.
        parcelable.gameId = (int) played.getGameId();
        parcelable.gamePackageName = played.getGamePackageName();
        parcelable.gameName = played.getGameName();
        parcelable.gameDesc = played.getGameDesc();
        parcelable.gameIcon = played.getGameIcon();
        parcelable.apkUrl = played.getGameUrl();
        parcelable.imageList = played.getGameImageList();
        // A played row is taken as available, so isAvailable then depends only on a non-empty
        // package name.
        parcelable.available = true;
        return parcelable;
    }

    /** A game that can be opened: the list marks it available and it has a package. */
    public boolean isAvailable() {
        // For example, available true with a null or empty package gives false.
        return available && !TextUtils.isEmpty(gamePackageName);
    }

    public int getGameId() {
        return gameId;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getImageList() {
        return imageList;
    }

    @Override
    public String apkUrl() {
        return apkUrl;
    }

    @Override
    public String packageName() {
        return gamePackageName;
    }

    @Override
    public boolean equals(Object o) {
        // Matching on the package alone makes two games with the same package but different ids
        // equal, and two games with a null package equal too. hashCode uses the same field so sets
        // and maps stay consistent, with null hashing to 0.
        return o instanceof GameParcelable && TextUtils.equals(gamePackageName, ((GameParcelable) o).gamePackageName);
    }

    @Override
    public int hashCode() {
        return gamePackageName == null ? 0 : gamePackageName.hashCode();
    }

    protected GameParcelable(Parcel in) {
        gameId = in.readInt();
        gamePackageName = in.readString();
        gameName = in.readString();
        gameDesc = in.readString();
        gameIcon = in.readString();
        apkUrl = in.readString();
        imageList = in.readString();
        available = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gamePackageName);
        dest.writeString(gameName);
        dest.writeString(gameDesc);
        dest.writeString(gameIcon);
        dest.writeString(apkUrl);
        dest.writeString(imageList);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (available ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameParcelable> CREATOR = new Creator<GameParcelable>() {
        @Override
        public GameParcelable createFromParcel(Parcel in) {
            return new GameParcelable(in);
        }

        @Override
        public GameParcelable[] newArray(int size) {
            return new GameParcelable[size];
        }
    };
}
