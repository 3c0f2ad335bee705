/*
 * Holds the description and local state of one app entry as public fields with plain accessors,
 * and moves it between components through Android's Parcel mechanism. writeToParcel and
 * readFromParcel must handle the same fields in the same order, since a Parcel carries no field
 * names. The status field is treated as a set of bit flags by is, and from overwrites this
 * object's fields with another instance's values. Not every field takes part in each path: icon
 * and notCopyApk are never parcelled, and cdnUrl is not copied by from.
 */
package fake.item;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用信息对象，可通过 Parcel 传递
 */
public class AppInfo implements Parcelable {

    // icon 不参与序列化
    public Drawable icon = null;
    /**
     * Strings start as empty text, but a value read back from a Parcel can be null if null was
     * written.
     */
    public String packageName = "";
    public String path = "";                // 文件目录
    public boolean fastOpen = true;         // 是否可以直接打开
    public boolean hasAPK = false;          // 是否已有APK
    public String iconUrl = "";             // 应用图标地址
    public String apkUrl = "";              // 应用下载地址
    public String name = "";                // 应用名称
    public int cloneCount = 0;              // 应用加载次数
    public String imageUrl = "";            // 应用首页图
    public String description = "";         // 应用描述
    public double averageRating = 0;        // 应用星星
    public boolean notCopyApk = false;      // 无需复制APK文件
    public boolean only64Bit = false;       // 只能在64位机上运行
    public boolean forceSkipLocalInstall = false;   // 强制跳过本地安装
    public boolean noApkStreaming = false;          // 不支持边下边运的应用
    public String cdnUrl = "";

    // 内部的状态
    public int status = 0;
    // APK文件大小
    public long apkSize = 0;
    /**
     * Starts at -1, unlike apkSize, which starts at 0, so the default differs from an explicitly
     * set size of zero.
     */
    public long needToDownloadSize = -1;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFastOpen() {
        return fastOpen;
    }

    public void setFastOpen(boolean fastOpen) {
        this.fastOpen = fastOpen;
    }

    public boolean isHasAPK() {
        return hasAPK;
    }

    public void setHasAPK(boolean hasAPK) {
        this.hasAPK = hasAPK;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCloneCount() {
        return cloneCount;
    }

    public void setCloneCount(int cloneCount) {
        this.cloneCount = cloneCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public boolean isNotCopyApk() {
        return notCopyApk;
    }

    public void setNotCopyApk(boolean notCopyApk) {
        this.notCopyApk = notCopyApk;
    }

    public boolean isOnly64Bit() {
        return only64Bit;
    }

    public void setOnly64Bit(boolean only64Bit) {
        this.only64Bit = only64Bit;
    }

    public boolean isForceSkipLocalInstall() {
        return forceSkipLocalInstall;
    }

    public void setForceSkipLocalInstall(boolean forceSkipLocalInstall) {
        this.forceSkipLocalInstall = forceSkipLocalInstall;
    }

    public boolean isNoApkStreaming() {
        return noApkStreaming;
    }

    public void setNoApkStreaming(boolean noApkStreaming) {
        this.noApkStreaming = noApkStreaming;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public long getNeedToDownloadSize() {
        return needToDownloadSize;
    }

    public void setNeedToDownloadSize(long needToDownloadSize) {
        this.needToDownloadSize = needToDownloadSize;
    }

    public AppInfo() {}

    /**
     * Used by CREATOR. Field initializers run first, so any field that readFromParcel does not set
     * keeps its default; for example, notCopyApk stays false and icon stays null.
     */
    protected AppInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the byte layout. Adding, removing or reordering a field
        // needs the same change in readFromParcel, or every later value is read from the wrong
        // bytes.
        dest.writeString(packageName);
        dest.writeString(path);
        // Booleans are written as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (fastOpen ? 1 : 0));
        dest.writeByte((byte) (hasAPK ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(apkUrl);
        dest.writeString(name);
        dest.writeInt(cloneCount);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(cdnUrl);
        dest.writeDouble(averageRating);
        dest.writeInt(status);
        dest.writeLong(apkSize);
        dest.writeLong(needToDownloadSize);
        dest.writeByte((byte) (noApkStreaming ? 1 : 0));
        dest.writeByte((byte) (only64Bit ? 1 : 0));
        dest.writeByte((byte) (forceSkipLocalInstall ? 1 : 0));
    }

    // 读取顺序须与 writeToParcel 的写入顺序一致
    public void readFromParcel(Parcel in)
    {
        packageName = in.readString();
        path = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        fastOpen = (in.readByte() == 0 ? false : true);
        hasAPK = (in.readByte() == 0 ? false : true);
        iconUrl = in.readString();
        apkUrl = in.readString();
        name = in.readString();
        cloneCount = in.readInt();
        imageUrl = in.readString();
        description = in.readString();
        cdnUrl = in.readString();
        averageRating = in.readDouble();
        status = in.readInt();
        apkSize = in.readLong();
        needToDownloadSize = in.readLong();
        noApkStreaming = (in.readByte() == 0 ? false : true);
        only64Bit = (in.readByte() == 0 ? false : true);
        forceSkipLocalInstall= (in.readByte() == 0 ? false : true);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcelled content holds no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild an AppInfo from a Parcel;
     * newArray returns an array of nulls for the caller to fill.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    // status 为 0 时判断是否无任何状态，否则判断是否包含该状态位
    public boolean is(int status){
        // For a non-zero mask the test passes when any bit is shared, not all. With this.status =
        // 5 (binary 101), is(4) and is(6) are true, is(2) is false, and is(0) is false because
        // status is non-zero.
        return status == 0 ? this.status == 0 : (status & this.status) != 0;
    }

    /**
     * Reads info's fields directly, so a null info throws NullPointerException.
     */
    public void from(AppInfo info){
        // The Drawable reference is shared with info rather than copied. cdnUrl is not assigned,
        // so this object keeps its own value.
        this.icon   = info.icon;
        this.packageName    = info.packageName;
        this.path           = info.path;
        this.fastOpen       = info.fastOpen;
        this.hasAPK         = info.hasAPK;
        this.iconUrl        = info.iconUrl;
        this.apkUrl         = info.apkUrl;
        this.name           = info.name;
        this.cloneCount      = info.cloneCount;
        this.imageUrl       = info.imageUrl;
        this.description    = info.description;
        this.averageRating  = info.averageRating;
        this.notCopyApk     = info.notCopyApk;
        this.noApkStreaming = info.noApkStreaming;
        this.only64Bit      = info.only64Bit;
        this.status = info.status;
        this.apkSize = info.apkSize;
        this.needToDownloadSize = info.needToDownloadSize;
        this.forceSkipLocalInstall = info.forceSkipLocalInstall;
    }
}
