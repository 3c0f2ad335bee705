/*
 * Maps a float to a configured value through a table of [s, e] ranges, loaded from a JSON array of
 * range objects or from a list. f finds the range holding a number by recursive binary search and
 * returns a shared empty range, whose fields are all 0, when none matches. r draws a random number
 * below max and returns the v of the range holding it.
 */
package exp.xyx.basic.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DCF {

    /**
     * The search assumes entries sorted by s and not overlapping; nothing here sorts them, so the
     * given order is used as is.
     */
    private I[] ranges;
    private I EMPTY = new I();

    private Gson cachedGson = new Gson();
    private Gson gson() {
        if(cachedGson == null){
            cachedGson = new Gson();
        }
        return cachedGson;
    }

    public void create(String string){
        try{
            TypeToken<List<I>> typeToken = new TypeToken<List<I>>(){};
            // A JSON null makes fromJson return null and create(List) then throws, which the catch
            // also absorbs, so the previous table stays in place.
            create((List<I>) gson().fromJson(string, typeToken.getType()));
        }catch (Exception e){
            // invalid json leaves the table unchanged
        }
    }

    public void create(List<I> ranges) {
        // Copies into a new array, so later changes to the list do not change the table.
        this.ranges = ranges.toArray(new I[0]);
    }

    /**
     * Picks the value of the range that contains a random number in [0, max).
     */
    public float r(float max) {
        // With ranges {s 0, e 49.99, v 1} and {s 50, e 100, v 2}, r(100) drawing 73.2 lands in the
        // second range and returns 2; a number in a gap returns 0 from EMPTY.
        return f(randomUpTo(max)).v;
    }

    /**
     * Finds the range containing the given value, or an empty range.
     */
    public I f(float value) {
        if (ranges == null || ranges.length <= 0) {
            // The same EMPTY instance is returned on every miss.
            return EMPTY;
        }
        int i = binarySearch(ranges, value);
        if (i >= 0 && i < ranges.length) {
            return ranges[i];
        }
        return EMPTY;
    }

    private float randomUpTo(float max) {
        return (float) (Math.random() * max);
    }

    private int binarySearch(I[] ranges, float value) {
        return binarySearch(ranges, 0, ranges.length - 1, value);
    }

    private int binarySearch(I[] ranges, int start, int end, float value) {
        if (start > end) {
            return -1;
        }
        // Computing the midpoint from the difference keeps start + end from overflowing int.
        final int middle = (end - start) / 2 + start;
        final int result = compareAt(ranges, middle, value);
        if (result < 0) {
            return binarySearch(ranges, start, middle - 1, value);
        } else if (result > 0) {
            return binarySearch(ranges, middle + 1, end, value);
        }
        return middle;
    }

    private int compareAt(I[] ranges, int i, float value) {
        I range = ranges[i];
        // Both bounds are inclusive, so a value equal to s or e matches; where two ranges share a
        // boundary, either one may be found.
        if (range.s > value) {
            return -1;
        }
        if (range.e < value) {
            return 1;
        }
        return 0;
    }

    public static class I {
        // range end
        public float e;
        // range start
        public float s;
        // value of the range
        public float v;
    }
}
