/*
 * Computes 12 H(n) for every n below a bound into a memory-mapped int file, in parallel blocks of
 * 2^20 on its own pool, and hands out slices of it. Index 0 holds -1 once a run has finished, so a
 * later open resumes from the old file length instead of starting over; open calls are serialized.
 */
import java.io.*;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.IntStream;

public class HurwitzClassNumberGenerator implements AutoCloseable {

    private final ForkJoinPool pool;
    private final FileChannel file;
    private IntBuffer values = IntBuffer.allocate(0);

    public HurwitzClassNumberGenerator(int threads, String resultPath) throws IOException {
        pool = new ForkJoinPool(threads);
        file = new RandomAccessFile(resultPath, "rw").getChannel();
    }

    public synchronized HurwitzClassNumberList open(int p, long from, long to) throws IOException {
        if (values.capacity() < to) {
            int known = (int) (file.size() / 4);
            int block = 1 << 20;
            // Mapping to * 4 bytes grows the file to that size.
            values = file.map(FileChannel.MapMode.READ_WRITE, 0, to * 4).asIntBuffer();
            pool.submit(() -> IntStream.iterate(values.get(0) == -1 ? known : 0, lo -> lo < to, lo -> lo + block)
                    .parallel().forEach(lo -> compute(lo, (int) Math.min(to, lo + block)))).join();
            // Marks the file complete; compute never writes a sum for n = 0.
            values.put(0, -1);
        }
        return new HurwitzClassNumberList(values.slice((int) from, (int) (to - from)), p, (int) from);
    }

    // 12 H(n), lo <= n < hi, n > 0, from the reduced forms (a, b, c), b >= 0, of 4ac - b^2 = n
    private void compute(int lo, int hi) {
        int[] h = new int[hi - lo];
        for (int a = 1; 3L * a * a < hi; a++) {
            for (int b = 0; b <= a; b++) {
                // Smallest c >= a with 4ac - b^2 >= lo, by ceiling division.
                int c = Math.max(a, (lo + b * b + 4 * a - 1) / (4 * a));
                int w = b == 0 || b == a ? 12 : 24;
                // Forms with a = c count half and a = b = c a third, e.g. (1, 1, 1) gives n = 3
                // and adds 4.
                for (int n = 4 * a * c - b * b; n < hi; n += 4 * a, c++) h[n - lo] += c > a ? w : b == a ? 4 : w / 2;
            }
        }
        values.put(lo, h);
    }

    public void close() throws IOException {
        file.close();
    }
}
