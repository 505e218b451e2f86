/*
 * Appends timestamped lines to one shared, autoflushed file; init must run before log.
 */
import java.io.*;

public class Logger {

    private static PrintWriter out;

    public static void init(String name) throws IOException {
        out = new PrintWriter(new FileWriter(name, true), true);
    }

    public static synchronized void log(String message) {
        out.println(java.time.LocalDateTime.now() + " " + message);
    }
}
