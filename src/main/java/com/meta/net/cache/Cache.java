/*
 * Contract for a typed cache in which a converter turns stored values into objects and back, over
 * pluggable storage.
 */
package com.meta.net.cache;

import java.lang.reflect.Type;

public interface Cache<CK, SV> {

    void setCacheConvert(CacheConvert<SV> convert);

    void setCacheStorage(CacheStorage<CK, SV> storage);

    <CV> CV getCache(CK key, Class<CV> cls);

    <CV> CV getCache(CK key, Type type);

    <CV> void saveCache(CK key, CV value);

}
