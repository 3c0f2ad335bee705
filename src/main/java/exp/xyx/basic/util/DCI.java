/*
 * Finds which configured [s, e] integer range holds a value by recursive binary search over
 * entries loaded from JSON or a list, returning a shared empty range when none matches. Unlike the
 * float table, create(String) has no catch, so parse errors and a JSON null reach the caller, and
 * no public method draws a random value. The entries must be sorted by s and not overlap for the
 * search to work.
 */
package exp.xyx.basic.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DCI {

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
        TypeToken<List<I>> typeToken = new TypeToken<List<I>>(){};
        // Malformed JSON throws from Gson, and a JSON null gives a null list that throws in
        // create(List).
        create((List<I>) gson().fromJson(string, typeToken.getType()));
    }

    public void create(List<I> ranges) {
        // The list is copied into a new array, so later edits to the list are not seen.
        this.ranges = ranges.toArray(new I[0]);
    }

    /**
     * Finds the range containing the given value, or an empty range.
     */
    public I f(int value) {
        if (ranges == null || ranges.length <= 0) {
            return EMPTY;
        }
        int i = binarySearch(ranges, value);
        if (i >= 0 && i < ranges.length) {
            return ranges[i];
        }
        return EMPTY;
    }

    private int randomUpTo(int max) {
        // The cast truncates toward zero, giving a result in [0, max) for positive max; for
        // example max 10 and a random 0.97 give 9.
        return (int) (Math.random() * max);
    }

    private int binarySearch(I[] ranges, int value) {
        return binarySearch(ranges, 0, ranges.length - 1, value);
    }

    private int binarySearch(I[] ranges, int start, int end, int value) {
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

    private int compareAt(I[] ranges, int i, int value) {
        I range = ranges[i];
        // Bounds are inclusive, so ranges such as [0, 9] and [10, 19] together cover every integer
        // from 0 to 19.
        if (range.s > value) {
            return -1;
        }
        if (range.e < value) {
            return 1;
        }
        return 0;
    }

    public class I {
        // range end
        public int e;
        public float p;
        // range start
        public int s;
        // value of the range
        public int v;
    }
}
