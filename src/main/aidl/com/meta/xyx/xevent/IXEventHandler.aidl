package com.meta.xyx.xevent;

import android.content.Intent;

// One receiver of the event bus: the type of event it takes, its key, and its delivery.
interface IXEventHandler {
    String getType();
    long getKey();
    String getProps();
    boolean isAlive();
    void onData(in Intent intent);
    void killSelf();
}
