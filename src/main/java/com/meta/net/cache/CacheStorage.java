/*
 * Plain key-value store that the caches read, write and delete entries through.
 */
package com.meta.net.cache;

public interface CacheStorage<K, V> {

    void save(K key, V value);

    V get(K key);

    void remove(K key);

}
