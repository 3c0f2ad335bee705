/*
 * Maps a downloaded or played game to Room the same way Game does: private fields under their
 * @ColumnInfo names, accessed through getter and setter pairs, with a generated row id. The open
 * count and the two play times are plain long columns that start at 0 on a new object.
 * GameParcelable.create(GamePlayed) reads the name, icon, URL, image list and description back out
 * to rebuild a game for the screens.
 */
package exp.xyx.atemdata.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A game the user has downloaded or played, one row of table game_played; (game_id, game_package_name)
 * is unique.
 */
@Entity(tableName = "game_played", indices = {@Index(value = {"game_id", "game_package_name"}, unique = true)})
public class GamePlayed {

    // This is 0 on a new object, which Room's autoGenerate treats as unset, so SQLite assigns the
    // id on insert.
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "game_id")
    private long gameId;

    @ColumnInfo(name = "game_package_name")
    private String gamePackageName;

    @ColumnInfo(name = "game_name")
    private String gameName;

    @ColumnInfo(name = "game_icon")
    private String gameIcon;

    // GameParcelable takes this as its apk URL, so the download of a played game uses this value.
    @ColumnInfo(name = "game_url")
    private String gameUrl;

    @ColumnInfo(name = "game_open_count")
    private long gameOpenCount;

    @ColumnInfo(name = "game_play_time")
    private long gamePlayTime;

    @ColumnInfo(name = "game_last_play_time")
    private long gameLastPlayTime;

    // GameParcelable copies this unchanged into its imageList.
    @ColumnInfo(name = "game_image_list")
    private String gameImageList;

    @ColumnInfo(name = "game_desc")
    private String gameDesc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public long getGameOpenCount() {
        return gameOpenCount;
    }

    public void setGameOpenCount(long gameOpenCount) {
        this.gameOpenCount = gameOpenCount;
    }

    public long getGamePlayTime() {
        return gamePlayTime;
    }

    public void setGamePlayTime(long gamePlayTime) {
        this.gamePlayTime = gamePlayTime;
    }

    public long getGameLastPlayTime() {
        return gameLastPlayTime;
    }

    public void setGameLastPlayTime(long gameLastPlayTime) {
        this.gameLastPlayTime = gameLastPlayTime;
    }

    public String getGameImageList() {
        return gameImageList;
    }

    public void setGameImageList(String gameImageList) {
        this.gameImageList = gameImageList;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }
}
