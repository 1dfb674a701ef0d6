package com.fenreren.debug;

/**
 * Get the CPU Load.
 */
public class CPULoad {
    static { System.loadLibrary("debug"); }
	
    /**
     * Returns the CPU load measured by the native implementation.
     * 
     * @return the CPU load.
     */
    public static native int get();

    public static void main(String[] args) {
    	// Evaluate CPU to 25%
    	calibrate(25);

    	// Evaluate CPU to 50%
    	calibrate(50);

    	// Evaluate CPU to 75%
    	calibrate(75);

    	// Evaluate CPU to 100%
    	calibrate(100);
    }

    private static void calibrate(int wanted) {
    	// Five printed samples per level.
    	calibrate(wanted, 5);
    }

    private static void calibrate(int wanted, int nbSeconds) {
    	System.out.print("Expected ");
    	System.out.print(wanted);
    	System.out.println("%...");

    	// Each second, the CPU is kept busy for
    	// 10 * wanted ms and sleeps for the rest;
    	// one value is printed per second.
    	final int NB_MS = 10 * wanted;

    	// Runs nbSeconds times; at 25% each pass spins 250 ms and sleeps 750 ms.
    	for (int i = nbSeconds; i --> 0; ) {
            long start = System.currentTimeMillis();

    		while (System.currentTimeMillis() - start < NB_MS) {
    			// Spinning
    		}

    		try {
   				// At wanted 100 this sleeps 0 ms; above 100 the negative duration makes sleep
   				// throw IllegalArgumentException.
   				Thread.sleep(1000 - NB_MS);
   			} catch (InterruptedException e) {
   				e.printStackTrace();
   			}

   			System.out.println(get());
    	}
    }
}
