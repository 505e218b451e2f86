/*
 * Splits coefficient triples into 100 slices of width 50, run as tasks on a ten-thread pool. For
 * each prime, a task walks the values a*j*j + b*j + c through one shared generator, records the
 * gaps in j between congruent values, and writes one merged histogram file per prime and slice. A
 * latch keeps the generator open until every slice is done.
 */
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Statistics {

    public static void main(String[] args) throws Exception {
        // The count matches the 100 submitted tasks.
        CountDownLatch latch = new CountDownLatch(100);
        ExecutorService service = Executors.newFixedThreadPool(10);
        Logger.init("stat_log");

        try (HurwitzClassNumberGenerator generator = new HurwitzClassNumberGenerator(1, "/var/data/exampleuser/result")) {
            for (int i = 0; i < 100; i++) {
                int k = i;
                // Any exception ends the whole process rather than leaving that task's latch count
                // unpaid.
                service.execute(() -> { try { calc(k, generator, latch); } catch (Exception e) { e.printStackTrace(); System.exit(1); } });
            }
            // Waiting here stops the try block from closing the generator while tasks still use
            // it.
            latch.await();
        }

        service.shutdown();
    }

    private static void calc(int i, HurwitzClassNumberGenerator generator, CountDownLatch latch) throws IOException {
        // Task i covers 50*i up to 50*(i+1) exclusive; for example, i=3 gives 150 to 199.
        int low = i * 50;
        int high = (i + 1) * 50;

        for (int p : Util.getPrimeRange(5, 1000)) {
            Logger.log("Starting with hist for: " + p + "in range " + low + "-" + high);
            Histogram hAll = new Histogram();
            HurwitzClassNumberList list = generator.open(p, 0L, 100000000L);

        // In slice 0, a starts at 1, so the quadratic term is never zero.
        for (int a = Math.max(1, low); a < high; a++) {
                for (int b = low; b < high; b++) {
                    for (int c = low; c < high; c++) {
                        Histogram h = new Histogram();
                        int j = 0;
                        int saveJ = -1;
                        boolean allTrue = true;
                        // The first value tested is c at j=0; after that x = a*j*j + b*j + c for j
                        // = 1, 2, ..., stopping once x reaches 100000000.
                        for (int x = c; x < 100000000L; x = a * j * j + b * j + c) {
                            if (list.isCongruentAt(x)) {
                                // A gap is recorded only from the second congruent value on; hits
                                // at j=2 and j=5 add 3.
                                if (saveJ != -1)
                                    h.add(j - saveJ);
                                saveJ = j;
                            } else {
                                allTrue = false;
                            }
                            j++;
                        }

                        // A triple whose values were all congruent adds no histogram.
                        if (!allTrue) {
                            hAll.add(h);
                        }
                    }
                }

            }
            hAll.toFile("./stat/hist_" + p + "_" + low + "_" + high + ".txt");
            Logger.log("Finished hist for: " + p + "in range " + low + "-" + high);
        }

        // Reached only after all primes finish, since an exception exits instead.
        latch.countDown();
    }
}
