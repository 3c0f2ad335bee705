/*
 * Finds which integer range a key falls in, using a JSON-defined table of entries with start s,
 * end e and value v. create parses and replaces the table, and o and f return the matching entry
 * itself. When the table is missing or empty, or no range holds the key, they return the shared
 * EMPTY entry, whose fields are all 0.
 */
package exp.xyx.base.boom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

final class P4 {
    private static volatile P4 instance = new P4();
    /**
     * The same object comes back on every miss, so a change made to it through its setters would
     * show up in every later miss.
     */
    private I EMPTY = new I();
    private Gson gson = new Gson();
    private I[] ranges;

    private Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    private P4() {
    }

    public static P4 get() {
        return instance;
    }

    void create(String range) {
        Type type = new TypeToken<List<I>>() {
        }.getType();
        List<I> list = gson().fromJson(range, type);
        ranges = list.toArray(new I[]{});
    }

    I o(int key) {
        return f(key);
    }

    I f(int key) {
        if (ranges != null && ranges.length > 0) {
            int index = binarySearch(ranges, key);
            if (index >= 0 && index < ranges.length) {
                return ranges[index];
            }
        }
        return EMPTY;
    }

    private int binarySearch(I[] items, int key) {
        return binarySearch(items, 0, items.length - 1, key);
    }

    /**
     * Requires entries sorted by s without overlap, with inclusive ends. Example: with [1..10,
     * 11..20] and key 15, middle 0 has e 10 below 15, so index 1 is checked and returned. Key 0 is
     * below s 1, the range becomes empty, and -1 leads f to return EMPTY.
     */
    private int binarySearch(I[] items, int start, int end, int key) {
        if (start > end)
            return -1;
        int middle = start + (end - start) / 2;//防止溢出
        int comp = compareAt(items, middle, key);
        if (comp < 0) {
            return binarySearch(items, start, middle - 1, key);
        } else if (comp > 0) {
            return binarySearch(items, middle + 1, end, key);
        } else {
            return middle;
        }
    }

    private int compareAt(I[] items, int pos, int key) {
        I item = items[pos];
        if (item.s > key) {
            return -1;
        }
        if (item.e < key) {
            return 1;
        }
        return 0;
    }

    // 字段名与配置 JSON 中的键一致
    protected class I {
        int e;
        int s;
        int v;

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getE() {
            return e;
        }

        public void setE(int e) {
            this.e = e;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }

        @Override
        public boolean equals(Object obj) {
            // Two entries are equal when s, e and v all match; any other object falls through to
            // Object.equals, an identity check that cannot match an object of another type.
            if (obj != null) {
                if (obj instanceof I) {
                    I other = (I) obj;

                    if (other.getS() == getS() && other.getE() == getE() &&
                            other.getV() == getV()) {
                        return true;
                    }

                    return false;
                }

                return super.equals(obj);
            }
            return false;
        }
    }
}
