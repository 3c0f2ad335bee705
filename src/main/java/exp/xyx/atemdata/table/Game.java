/*
 * Maps a cached game to Room: each private field is stored in the column its @ColumnInfo names,
 * and Room reads and writes it through the matching getter and setter. The row's own id is
 * generated on insert and is separate from the server's gameId. Because of the composite unique
 * index, inserting a second row with an existing game id and package is a constraint conflict,
 * resolved by whatever strategy the inserting query declares. A different package under the same
 * game id is still a new row.
 */
package exp.xyx.atemdata.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A game of the list, one row of table game; (game_id, game_package_name) is unique.
 */
@Entity(tableName = "game", indices = {@Index(value = {"game_id", "game_package_name"}, unique = true)})
public class Game {

    // With autoGenerate, Room treats an id of 0 as unset on insert and lets SQLite assign the next
    // rowid. Room's update and delete match rows by this value.
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "game_id")
    private long gameId;

    @ColumnInfo(name = "game_package_name")
    private String gamePackageName;

    @ColumnInfo(name = "game_name")
    private String gameName;

    @ColumnInfo(name = "game_description")
    private String gameDescription;

    @ColumnInfo(name = "game_version")
    private String gameVersion;

    // Kept as a number next to the text gameVersion, so versions can be ordered without parsing
    // the string.
    @ColumnInfo(name = "game_version_num")
    private long gameVersionNum;

    @ColumnInfo(name = "game_icon")
    private String gameIcon;

    @ColumnInfo(name = "game_url")
    private String gameUrl;

    @ColumnInfo(name = "game_image_url")
    private String gameImageUrl;

    // Room stores each boolean as an INTEGER, 1 for true and 0 for false. The two support flags
    // are separate columns, so both may be set at once.
    @ColumnInfo(name = "game_support64")
    private boolean gameSupport64;

    @ColumnInfo(name = "game_support32")
    private boolean gameSupport32;

    @ColumnInfo(name = "game_category")
    private int gameCategory;

    @ColumnInfo(name = "game_installed")
    private boolean gameInstalled;

    @ColumnInfo(name = "game_image_list")
    private String gameImageList;

    @ColumnInfo(name = "game_desc")
    private String gameDesc;

    // Room needs an accessor pair for each private field it maps, named after the field. A renamed
    // field therefore needs its getter and setter renamed with it.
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

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public long getGameVersionNum() {
        return gameVersionNum;
    }

    public void setGameVersionNum(long gameVersionNum) {
        this.gameVersionNum = gameVersionNum;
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

    public String getGameImageUrl() {
        return gameImageUrl;
    }

    public void setGameImageUrl(String gameImageUrl) {
        this.gameImageUrl = gameImageUrl;
    }

    public boolean isGameSupport64() {
        return gameSupport64;
    }

    public void setGameSupport64(boolean gameSupport64) {
        this.gameSupport64 = gameSupport64;
    }

    public boolean isGameSupport32() {
        return gameSupport32;
    }

    public void setGameSupport32(boolean gameSupport32) {
        this.gameSupport32 = gameSupport32;
    }

    public int getGameCategory() {
        return gameCategory;
    }

    public void setGameCategory(int gameCategory) {
        this.gameCategory = gameCategory;
    }

    public boolean isGameInstalled() {
        return gameInstalled;
    }

    public void setGameInstalled(boolean gameInstalled) {
        this.gameInstalled = gameInstalled;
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
