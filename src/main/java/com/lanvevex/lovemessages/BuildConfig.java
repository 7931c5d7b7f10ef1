package com.lanvevex.lovemessages;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
