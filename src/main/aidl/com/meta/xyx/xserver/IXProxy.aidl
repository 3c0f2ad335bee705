package com.meta.xyx.xserver;

import android.content.Intent;

// Sends a broadcast from the host process on behalf of a game's process.
interface IXProxy {
    void sendBroadcastOutOfPlugin(in Intent intent);
}
