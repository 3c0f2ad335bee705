/*
 * Plain data holder for one game's descriptive record: identity (gameId, packageName), display
 * text, version as text and number, availability, weight, timestamps kept as strings, a checksum
 * string, category, size and word-size support flags. It does no validation or conversion, so each
 * getter returns exactly what its setter stored, and fields never set keep Java defaults (0, false
 * or null). GamesBean carries one of these next to a CdnBean that holds the media and download
 * fields.
 */
package exp.xyx.base.bean.game;

/**
 * 此类为获取游戏列表时返回的游戏具体项
 */
public class GameBean {


    private int gameId;
    private String packageName;
    private String gameName;
    private String gameDescription;
    /**
     * gameversion and gameversionnum are stored separately, and nothing checks that the text and
     * the number describe the same version.
     */
    private String gameversion;
    private int gameversionnum;
    private boolean available;
    private int gameweight;
    /**
     * Times are kept as raw strings, so any parsing or comparison is left to the caller.
     */
    private String createtime;
    private String updatetime;
    private String origin_md5;
    private int category;
    /**
     * An int, so the largest size it can hold is 2147483647, in whatever unit the source uses.
     */
    private int apk_size;
    private boolean support32;//是否支持32位
    private boolean support64;//是否支持64位
    /**
     * The three support flags are independent: support_both is not derived from support32 and
     * support64, so a record can hold values that disagree.
     */
    private boolean support_both;//是否都支持
    /**
     * An int rather than a boolean, so any integer value is kept as given.
     */
    private int is_native;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

    public String getGameversion() {
        return gameversion;
    }

    public void setGameversion(String gameversion) {
        this.gameversion = gameversion;
    }

    public int getGameversionnum() {
        return gameversionnum;
    }

    public void setGameversionnum(int gameversionnum) {
        this.gameversionnum = gameversionnum;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getGameweight() {
        return gameweight;
    }

    public void setGameweight(int gameweight) {
        this.gameweight = gameweight;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getOrigin_md5() {
        return origin_md5;
    }

    public void setOrigin_md5(String origin_md5) {
        this.origin_md5 = origin_md5;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getApk_size() {
        return apk_size;
    }

    public void setApk_size(int apk_size) {
        this.apk_size = apk_size;
    }

    public boolean isSupport32() {
        return support32;
    }

    public void setSupport32(boolean support32) {
        this.support32 = support32;
    }

    public boolean isSupport64() {
        return support64;
    }

    public void setSupport64(boolean support64) {
        this.support64 = support64;
    }

    public boolean isSupport_both() {
        return support_both;
    }

    public void setSupport_both(boolean support_both) {
        this.support_both = support_both;
    }

    public int getIs_native() {
        return is_native;
    }

    public void setIs_native(int is_native) {
        this.is_native = is_native;
    }
}
