package com.fenreren.debug;

/**
 * Get the Display Framerate.
 */
public class Framerate {
    static { System.loadLibrary("debug"); }

    /**
     * Return codes of init: OK on success, ERROR when the native setup fails.
     */
    public static final int OK = 0;
    public static final int ERROR = -1;

    /**
     * To be called to initialize the native framerate implementation.
     * @param fps: the desired framerate
     * @return ERROR on failure, OK otherwise
     */
    public static native int init(int fps);

    /**
     * @return the value measured by the native framerate implementation
     */
    public static native int get();
}
