/*
 * Holds five display values and moves them through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order. The public constructor sets only the three
 * densities, so width and height stay 0 until their setters run. density and densityDpi have no
 * setters and can't change after construction.
 */
package exp.xyx.adaptation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One set of adapted display values, kept in the cache by ScreenAdapter.
 */
public class DisplayMetricsInfo implements Parcelable {
    private float density;
    private int densityDpi;
    private float scaledDensity;
    private int widthPixels;
    private int heightPixels;

    public DisplayMetricsInfo(float density, int densityDpi, float scaledDensity) {
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
    }

    /**
     * Reads in the order writeToParcel writes: float, int, float, int, int. Swapping two reads of
     * the same kind would silently mix the values.
     */
    protected DisplayMetricsInfo(Parcel in) {
        density = in.readFloat();
        densityDpi = in.readInt();
        scaledDensity = in.readFloat();
        widthPixels = in.readInt();
        heightPixels = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; Parcel uses it to rebuild single instances and
     * arrays.
     */
    public static final Creator<DisplayMetricsInfo> CREATOR = new Creator<DisplayMetricsInfo>() {
        @Override
        public DisplayMetricsInfo createFromParcel(Parcel in) {
            return new DisplayMetricsInfo(in);
        }

        @Override
        public DisplayMetricsInfo[] newArray(int size) {
            return new DisplayMetricsInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(density);
        dest.writeInt(densityDpi);
        dest.writeFloat(scaledDensity);
        dest.writeInt(widthPixels);
        dest.writeInt(heightPixels);
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    /**
     * No density values at all, as in a cache entry that was never filled.
     */
    public boolean isEmpty() {
        // Any non-positive density makes it empty, e.g. density 2.0, dpi 0, scaled 2.0 counts as
        // empty; width and height play no part.
        return density <= 0 || densityDpi <= 0 || scaledDensity <= 0;
    }

    public float getDensity() {
        return density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public void setWidthPixels(int widthPixels) {
        this.widthPixels = widthPixels;
    }

    public int getHeightPixels() {
        return heightPixels;
    }

    public void setHeightPixels(int heightPixels) {
        this.heightPixels = heightPixels;
    }

    @Override
    public String toString() {
        return "DisplayMetricsInfo{density=" + density + ", densityDpi=" + densityDpi
               + ", scaledDensity=" + scaledDensity + ", widthPixels=" + widthPixels
               + ", heightPixels=" + heightPixels + '}';
    }
}
