package com.telvitia.creativelocker.plugin.time.s1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
