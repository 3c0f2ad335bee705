package com.meta.injection.metainjection.kinddesc;

import java.util.Map;

/**
 * Implemented by the generated table of event kinds: it puts each kind's description in the map.
 */
public interface MetaKindDescInterface {
    void initialization(Map<String, String> kindDescMap);
}
