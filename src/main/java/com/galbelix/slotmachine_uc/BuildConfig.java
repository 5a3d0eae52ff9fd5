package com.galbelix.slotmachine_uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
