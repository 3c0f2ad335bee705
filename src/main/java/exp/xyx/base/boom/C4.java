/*
 * Draws a weighted random float from a table of ranges parsed from JSON. Each call to create
 * replaces the table; o then picks a random number below its argument and binary-searches for the
 * range that holds it, returning that range's v. A single eager instance is shared through get.
 */
package exp.xyx.base.boom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

final class C4 {
    private static volatile C4 instance = new C4();
    /**
     * Already built here, so gson() creates a new one only if this field were cleared.
     */
    private Gson gson = new Gson();
    private FloatRange[] ranges;

    private Gson gson() {
        if(gson == null){
            gson = new Gson();
        }

        return gson;
    }

    private C4() {
    }

    public static C4 get() {
        return instance;
    }

    void create(String range) {
        Type type = new TypeToken<List<FloatRange>>() {
        }.getType();
        List<FloatRange> list = gson().fromJson(range, type);
        ranges = list.toArray(new FloatRange[]{});
    }

    /**
     * 随机概告抽取
     * @param luckItem  概告值
     */
    float o(float luckItem) {
        // Before create runs, or when the table is empty, no draw is made and 0f is returned; a
        // number that falls in a gap between ranges also gives 0f.
        if (ranges != null && ranges.length > 0) {
            int index = binarySearch(ranges, randomUpTo(luckItem));
            if (index >= 0 && index < ranges.length) {
                return ranges[index].v;
            }
        }
        return 0f;
    }

    private float randomUpTo(float luckItem) {
        return (float)(Math.random() * luckItem);
    }

    /**
     * 二分法查找
     */
    private int binarySearch(FloatRange[] items, float key) {
        return binarySearch(items, 0, items.length - 1, key);
    }

    /**
     * Assumes the ranges are sorted by s and do not overlap, with both ends inclusive. Example:
     * with [0..50 v1, 50.5..100 v5] and key 72.3, middle 0 has e 50 below the key, so the search
     * moves to index 1, which contains the key and yields v 5.
     */
    private int binarySearch(FloatRange[] items, int start, int end, float key) {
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

    /**
     * 比较
     */
    private int compareAt(FloatRange[] items, int pos, float key) {
        FloatRange item = items[pos];
        if (item.s > key) {
            return -1;
        }
        if (item.e < key) {
            return 1;
        }
        return 0;
    }

    // 字段名与配置 JSON 中的键一致
    private class FloatRange {
        float e;
        float s;
        float v;

        public float getS() {
            return s;
        }

        public void setS(float s) {
            this.s = s;
        }

        public float getE() {
            return e;
        }

        public void setE(float e) {
            this.e = e;
        }

        public float getV() {
            return v;
        }

        public void setV(float v) {
            this.v = v;
        }
    }
}
