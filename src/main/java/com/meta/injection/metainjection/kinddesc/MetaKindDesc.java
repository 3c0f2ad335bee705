package com.meta.injection.metainjection.kinddesc;

import java.util.HashMap;
import java.util.Map;

/**
 * Event kinds and their descriptions, read once from the generated table
 * com.meta.inject.generate.$$MetaKindDesc.
 */
public class MetaKindDesc {
    private static final String GENERATED = "com.meta.inject.generate.$$MetaKindDesc";
    private static volatile MetaKindDesc instance;
    private final Map<String, String> kindDescMap = new HashMap<>();

    private MetaKindDesc() {
        try {
            ((MetaKindDescInterface) Class.forName(GENERATED).newInstance()).initialization(kindDescMap);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public static MetaKindDesc getInstance() {
        if (instance == null) {
            synchronized (MetaKindDesc.class) {
                if (instance == null) {
                    instance = new MetaKindDesc();
                }
            }
        }
        return instance;
    }

    /**
     * The description of an event kind, or null for a kind the table doesn't have.
     */
    public String getKindDesc(String kind) {
        return kindDescMap.get(kind);
    }
}
