package com.fenreren.debug;

/**
 * Setup an internal buffer that can record integer data.
 * This storage is then printed using printTime();
 */
public class Trace {
	static { System.loadLibrary("debug"); }

	/**
	 * Allocate memory for information to be stored.
	 */
	public static native void init();

	/**
	 * Store an index in the internal table.
	 * 
	 * @param index - to be recorded
	 */
	public static native void time(int index);

	/**
	 * Store a data record in the internal table.
	 * 
	 * @param index - key
	 * @param data - associated data
	 */
	public static native void timeData(int index, int data);

	/**
	 * Print the information stored
	 * by time() or timeData().
	 */
	public static native void printTime();
}
