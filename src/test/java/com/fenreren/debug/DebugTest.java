package com.fenreren.debug;

import java.io.*;
import java.util.*;

/**
 * The tests, one a job, in a plain main.
 */
public class DebugTest {
    public static void main(String[] args) throws Exception {
        boolean[] passed = {calibration(), framerate()};
        int failed = 0;
        for (boolean test : passed)
            if (!test) failed++;
        System.out.println(Arrays.toString(passed));
        System.out.println(passed.length - failed + " passed, " + failed + " failed");
        System.exit(failed);
    }

    /**
     * CPULoad.main as the program runs it: every sample sits near its level,
     * in bands that do not overlap, so they rise with it.
     */
    static boolean calibration() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        CPULoad.main(null);
        System.setOut(out);
        Scanner tokens = new Scanner(printed.toString());
        boolean ok = true;
        for (int wanted = 25; wanted <= 100; wanted += 25) {
            ok &= tokens.next().equals("Expected") && tokens.next().equals(wanted + "%...");
            for (int i = 0; i < 5; i++)
                ok &= Math.abs(tokens.nextInt() - wanted) <= 12;
        }
        return ok && !tokens.hasNext();
    }

    /**
     * init refuses 0 fps; at 50 fps, get() reads about 50 a second later.
     */
    static boolean framerate() throws Exception {
        boolean ok = Framerate.init(0) == Framerate.ERROR && Framerate.init(50) == Framerate.OK;
        Thread.sleep(1000);
        return ok && Math.abs(Framerate.get() - 50) <= 2;
    }
}
