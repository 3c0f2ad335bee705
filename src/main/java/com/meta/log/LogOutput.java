package com.meta.log;

/**
 * Receives each log line that L prints, when output is enabled.
 */
public interface LogOutput {
    void println(int priority, String tag, Object... msgs);
}
