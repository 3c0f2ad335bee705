package com.meta.xyx.xserver;

// The host's shared preferences, read and written from other processes.
interface ISharedPreferenceX {
    boolean getBoolean(String key, boolean def);
    int getInt(String key, int def);
    long getLong(String key, long def);
    float getFloat(String key, float def);
    String getString(String key, String def);
    void saveBoolean(String key, boolean value);
    void saveInt(String key, int value);
    void saveLong(String key, long value);
    void saveFloat(String key, float value);
    void saveString(String key, String value);
    void clear();
    void remove(String key);
}
