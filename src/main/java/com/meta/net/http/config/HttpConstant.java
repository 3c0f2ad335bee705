package com.meta.net.http.config;

public class HttpConstant {
    /**
     * Debug mode: logging on, and the system proxy allowed.
     */
    public static boolean DEBUG = false;
}
