import com.fenreren.debug.*;

// Traces the framerate each second, then prints the trace.
public class Example {
	public static void main(String[] args) throws Exception {
		Trace.init();
		Framerate.init(30);
		for (int i = 0; i < 3; i++) {
			Trace.time(i);
			Thread.sleep(1000);
			Trace.timeData(i, Framerate.get());
		}
		Trace.printTime();
	}
}
