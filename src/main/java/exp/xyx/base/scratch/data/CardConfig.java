/*
 * Builds three lookup tables once, in a lazily created singleton, all keyed by the same 21 card
 * names: reward icon drawable, scratch mask drawable and background color. Static helpers read the
 * tables through get() and return a default for names not in them. One helper picks random
 * distinct reward icons for a card layout and leaves out the name it is given. Drawables for empty
 * cells, money and token icons are returned directly, without the tables.
 */
package exp.xyx.base.scratch.data;

import android.graphics.Color;
import android.text.TextUtils;

import exp.xyx.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardConfig {

    /**
     * volatile so the double-checked locking in get() hands out an instance whose maps the
     * constructor has already filled.
     */
    private static volatile CardConfig instance;

    private Map<String, Integer> rewardIconMap;
    private Map<String, Integer> maskDrawableMap;
    private Map<String, Integer> colorMap;

    /**
     * Draws random keys, skipping filterKey and icons already taken, until count distinct icons
     * are held; it needs at least count other keys with distinct icons or the loop never ends.
     * With 21 keys and count 6, as Card calls it, 20 candidates remain. The result is in draw
     * order, so callers get a random order.
     */
    public static List<Integer> getRandomScratchRewardArrayAndFilter(String filterKey, int count) {
        List<Integer> list = new ArrayList<>();
        Map<String, Integer> map = get().getRewardIconMap();
        int size = map.size();
        // The keys are copied into a list so that one can be picked by position.
        List<String> mapKeyArray = new ArrayList<>(map.keySet());
        while (list.size() < count) {
            String stringKey = mapKeyArray.get(getRandomIndex(size));
            if (TextUtils.equals(stringKey, filterKey)) continue;
            Integer reward = map.get(stringKey);
            if (reward == null) continue;
            if (list.contains(reward)) continue;
            list.add(reward);
        }
        return list;
    }

    /**
     * Gives an index in [0, size); the clamp keeps a product that rounds up to size inside the
     * range.
     */
    private static int getRandomIndex(int size) {
        int randomIndex = (int)(Math.random() * size);
        if (randomIndex >= size) {
            randomIndex = size - 1;
        }
        return randomIndex;
    }

    /**
     * Any name outside the table, null included, gives 0.
     */
    public static int getScratchRewardItem(String name) {
        return get().getMapValue(get().getRewardIconMap(), name, 0);
    }

    public static int getScratchMask(String name) {
        return get().getMapValue(get().getMaskDrawableMap(), name, 0);
    }

    /**
     * Unknown names fall back to 0xffffffff here, unlike the two drawable lookups, which fall back
     * to 0.
     */
    public static int getScratchBgColor(String name) {
        return get().getMapValue(get().getColorMap(), name, 0xffffffff);
    }

    public static int getEmptyRewardItem() {
        return R.drawable.scratch_item_empty;
    }

    public static int getMoneyIconResId() {
        return R.drawable.money_icon;
    }

    public static int getTokenIconResId() {
        return R.drawable.token_icon;
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building an instance.
     */
    public static CardConfig get() {
        if (instance == null) {
            synchronized (CardConfig.class) {
                if (instance == null) {
                    instance = new CardConfig();
                }
            }
        }
        return instance;
    }

    private CardConfig() {
        createMapping();
    }

    private Map<String, Integer> getColorMap() {
        return colorMap;
    }

    private Map<String, Integer> getMaskDrawableMap() {
        return maskDrawableMap;
    }

    public Map<String, Integer> getRewardIconMap() {
        return rewardIconMap;
    }

    /**
     * Returns defValue in three cases: no map, key absent, or key mapped to null; otherwise the
     * stored int.
     */
    private int getMapValue(Map<String, Integer> map, String name, int defValue) {
        if (map == null) { return defValue; }
        if (!map.containsKey(name)) { return defValue; }
        Integer value = map.get(name);
        if (value == null) { return defValue; }
        return value;
    }

    /**
     * All three maps must keep the same key set, since a card name missing from one map gets that
     * map's default while the others still resolve.
     */
    private void createMapping() {
        rewardIconMap = new HashMap<>();
        rewardIconMap.put("apple", R.drawable.scratch_reward_apple);
        rewardIconMap.put("bananas", R.drawable.scratch_reward_bananas);
        rewardIconMap.put("banana", R.drawable.scratch_reward_banana);
        rewardIconMap.put("bell_pepper", R.drawable.scratch_reward_bell_pepper);
        rewardIconMap.put("bike", R.drawable.scratch_reward_bike);
        rewardIconMap.put("cactus", R.drawable.scratch_reward_cactus);
        rewardIconMap.put("camera", R.drawable.scratch_reward_camera);
        rewardIconMap.put("cherry", R.drawable.scratch_reward_cherry);
        rewardIconMap.put("corn", R.drawable.scratch_reward_corn);
        rewardIconMap.put("cup", R.drawable.scratch_reward_cup);
        rewardIconMap.put("dog", R.drawable.scratch_reward_dog);
        rewardIconMap.put("donuts", R.drawable.scratch_reward_donuts);
        rewardIconMap.put("egg", R.drawable.scratch_reward_egg);
        rewardIconMap.put("game_pad", R.drawable.scratch_reward_game_pad);
        rewardIconMap.put("lobster", R.drawable.scratch_reward_lobster);
        rewardIconMap.put("lollipop", R.drawable.scratch_reward_lollipop);
        rewardIconMap.put("orange", R.drawable.scratch_reward_orange);
        rewardIconMap.put("phone", R.drawable.scratch_reward_phone);
        rewardIconMap.put("piggy_bank", R.drawable.scratch_reward_piggy_bank);
        rewardIconMap.put("pineapple", R.drawable.scratch_reward_pineapple);
        rewardIconMap.put("strawberry", R.drawable.scratch_reward_strawberry);

        maskDrawableMap = new HashMap<>();
        maskDrawableMap.put("apple", R.drawable.scratch_mask_apple);
        maskDrawableMap.put("bananas", R.drawable.scratch_mask_bananas);
        maskDrawableMap.put("banana", R.drawable.scratch_mask_banana);
        maskDrawableMap.put("bell_pepper", R.drawable.scratch_mask_bell_pepper);
        maskDrawableMap.put("bike", R.drawable.scratch_mask_bike);
        maskDrawableMap.put("cactus", R.drawable.scratch_mask_cactus);
        maskDrawableMap.put("camera", R.drawable.scratch_mask_camera);
        maskDrawableMap.put("cherry", R.drawable.scratch_mask_cherry);
        maskDrawableMap.put("corn", R.drawable.scratch_mask_corn);
        maskDrawableMap.put("cup", R.drawable.scratch_mask_cup);
        maskDrawableMap.put("dog", R.drawable.scratch_mask_dog);
        maskDrawableMap.put("donuts", R.drawable.scratch_mask_donuts);
        maskDrawableMap.put("egg", R.drawable.scratch_mask_egg);
        maskDrawableMap.put("game_pad", R.drawable.scratch_mask_game_pad);
        maskDrawableMap.put("lobster", R.drawable.scratch_mask_lobster);
        maskDrawableMap.put("lollipop", R.drawable.scratch_mask_lollipop);
        maskDrawableMap.put("orange", R.drawable.scratch_mask_orange);
        maskDrawableMap.put("phone", R.drawable.scratch_mask_phone);
        maskDrawableMap.put("piggy_bank", R.drawable.scratch_mask_piggy_bank);
        maskDrawableMap.put("pineapple", R.drawable.scratch_mask_pineapple);
        maskDrawableMap.put("strawberry", R.drawable.scratch_mask_strawberry);

        colorMap = new HashMap<>();
        // Each hex string is parsed once here into an int color by Color.parseColor.
        colorMap.put("apple", Color.parseColor("#ECD3F4"));
        colorMap.put("bananas", Color.parseColor("#D6B0A7"));
        colorMap.put("banana", Color.parseColor("#FDBAC5"));
        colorMap.put("bell_pepper", Color.parseColor("#6E4E71"));
        colorMap.put("bike", Color.parseColor("#D2CFEF"));
        colorMap.put("cactus", Color.parseColor("#FBBD17"));
        colorMap.put("camera", Color.parseColor("#E8E8E8"));
        colorMap.put("cherry", Color.parseColor("#AFE9DC"));
        colorMap.put("corn", Color.parseColor("#8DB7CF"));
        colorMap.put("cup", Color.parseColor("#D64BBD"));
        colorMap.put("dog", Color.parseColor("#EFB700"));
        colorMap.put("donuts", Color.parseColor("#FFC2C6"));
        colorMap.put("egg", Color.parseColor("#FB0000"));
        colorMap.put("game_pad", Color.parseColor("#FFD500"));
        colorMap.put("lobster", Color.parseColor("#ECF66C"));
        colorMap.put("lollipop", Color.parseColor("#FFBBBB"));
        colorMap.put("orange", Color.parseColor("#58C6FB"));
        colorMap.put("phone", Color.parseColor("#FFD640"));
        colorMap.put("piggy_bank", Color.parseColor("#F28000"));
        colorMap.put("pineapple", Color.parseColor("#FFB6CF"));
        colorMap.put("strawberry", Color.parseColor("#4CBAFC"));
    }

}
