/*
 * Runs three checks and exits with the number that failed: calibration and the example trace each
 * run in a child JVM, and framerate runs in process.
 */
package com.fenreren.debug;

import java.util.*;

// The tests, one a job.
public class DebugTest {
	public static void main(String[] args) throws Exception {
		List<Boolean> passed = List.of(calibration(), framerate(), trace());
		int failed = Collections.frequency(passed, false);
		System.out.println(passed.size() - failed + " passed, " + failed + " failed");
		System.exit(failed);
	}

	static String run(String program) throws Exception {
		return new String(Runtime.getRuntime().exec("java " + program).getInputStream().readAllBytes());
	}

	// Each level, then its five samples, near it.
	static boolean calibration() throws Exception {
		// Token 0 is skipped, and the other 24 form groups of six, a level then five samples:
		// i=1..6 expect 25 and i=7..12 expect 50, each within 12.
		String[] numbers = run("com.fenreren.debug.CPULoad").split("\\D+");
		boolean ok = numbers.length == 25;
		for (int i = 1; i < numbers.length; i++)
			ok &= Math.abs(Integer.parseInt(numbers[i]) - 25 * ((i + 5) / 6)) <= 12;
		return ok;
	}

	static boolean framerate() throws Exception {
		boolean ok = Framerate.init(0) == Framerate.ERROR && Framerate.init(50) == Framerate.OK;
		Thread.sleep(1000);
		return ok && Math.abs(Framerate.get() - 50) <= 2;
	}

	// The example's records in order, each timeData at its second.
	static boolean trace() throws Exception {
		String expected = "";
		for (int i = 0; i < 3; i++)
			expected += i + ": \\d+ us\n" + i + ": " + (i + 1) + "0\\d{5} us (29|30|31)\n";
		return run("Example").matches(expected);
	}
}
