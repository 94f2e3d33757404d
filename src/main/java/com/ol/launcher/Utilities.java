package com.ol.launcher;

/**
 * IS_KK_LAUNCHER is a constant, not a setting, so changing it needs a rebuild.
 */
public final class Utilities {
    /** Build flag: this build lists the KK launcher's extra built-in themes. */
    public static final boolean IS_KK_LAUNCHER = true;
}
