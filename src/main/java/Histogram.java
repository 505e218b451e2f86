/*
 * Counts occurrences of int values, merges another histogram's counts in, and writes one "value
 * count" line per value in ascending order, which the TreeMap keeps.
 */
import java.io.*;
import java.util.TreeMap;

public class Histogram {

    private final TreeMap<Integer, Integer> counts = new TreeMap<>();

    public void add(int value) {
        counts.merge(value, 1, Integer::sum);
    }

    public void add(Histogram other) {
        other.counts.forEach((value, count) -> counts.merge(value, count, Integer::sum));
    }

    public void toFile(String path) throws IOException {
        try (PrintWriter out = new PrintWriter(path)) {
            counts.forEach((value, count) -> out.println(value + " " + count));
        }
    }
}
