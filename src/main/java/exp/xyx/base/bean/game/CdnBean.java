/*
 * Holds the media and download data of one game entry: a cover image URL with its width and
 * height, an icon, a video with its cover and size, and the game's id and package name. Three
 * encrypted apk strings are stored, and getApkencrypt picks one of them from the JTJ checks, so
 * callers get a single value without choosing a variant. GamesBean pairs this with a GameBean.
 */
package exp.xyx.base.bean.game;

import com.meta.log.L;

import exp.xyx.ndk.JTJ;

/**
 * 此类为获取游戏列表时返回的游戏具体项
 */
public class CdnBean {


    /**
     * Kept as Object with no type checks, so getApk returns whatever was stored unchanged; the
     * same holds for detail.
     */
    private Object apk;
    private String game_image;
    private int game_image_width;
    private int game_image_height;
    private String icon;
    private String video;
    private Object detail;
    /**
     * Duplicates GameBean's gameId and packageName, and nothing here keeps the two in step.
     */
    private int gameId;
    private String packageName;

    /**
     * Fallback value, returned by getApkencrypt only when JTJ.is32Bit and JTJ.is64Bit both return
     * false.
     */
    private String apkencrypt;
    private String apkencrypt32;
    private String apkencrypt64;
    private String detailencrypt;
    //视频封面
    private String videothumbnail;
    //视频宽
    private int videowidth;
    //视频高
    private int videoheight;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getApk() {
        return apk;
    }

    public void setApk(Object apk) {
        this.apk = apk;
    }

    public String getApkencrypt() {
        // The 32-bit check runs first, so if both checks were true the 32-bit string would win. An
        // unset variant comes back as null even when another variant holds a value: with only
        // apkencrypt set and is64Bit true, the result is null.
        if (JTJ.is32Bit()) {
            L.d("D-URL:32");
            return apkencrypt32;
        } else if (JTJ.is64Bit()) {
            L.d("D-URL:64");
            return apkencrypt64;
        } else {
            L.d("D-URL:OTHER");
            return apkencrypt;
        }
    }

    public void setApkencrypt(String apkencrypt) {
        this.apkencrypt = apkencrypt;
    }

    public String getApkencrypt32() {
        return apkencrypt32;
    }

    public void setApkencrypt32(String apkencrypt32) {
        this.apkencrypt32 = apkencrypt32;
    }

    public String getApkencrypt64() {
        return apkencrypt64;
    }

    public void setApkencrypt64(String apkencrypt64) {
        this.apkencrypt64 = apkencrypt64;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public String getDetailencrypt() {
        return detailencrypt;
    }

    public void setDetailencrypt(String detailencrypt) {
        this.detailencrypt = detailencrypt;
    }

    public String getVideothumbnail() {
        return videothumbnail;
    }

    public void setVideothumbnail(String videothumbnail) {
        this.videothumbnail = videothumbnail;
    }

    public int getVideowidth() {
        return videowidth;
    }

    public void setVideowidth(int videowidth) {
        this.videowidth = videowidth;
    }

    public int getVideoheight() {
        return videoheight;
    }

    public void setVideoheight(int videoheight) {
        this.videoheight = videoheight;
    }

    public String getGame_image() {
        return game_image;
    }

    public void setGame_image(String game_image) {
        this.game_image = game_image;
    }

    public int getGame_image_width() {
        return game_image_width;
    }

    public void setGame_image_width(int game_image_width) {
        this.game_image_width = game_image_width;
    }

    public int getGame_image_height() {
        return game_image_height;
    }

    public void setGame_image_height(int game_image_height) {
        this.game_image_height = game_image_height;
    }
}
