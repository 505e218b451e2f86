/*
 * Primes in [from, to) by trial division by each d up to sqrt(n).
 */
import java.util.stream.IntStream;

public class Util {

    public static int[] getPrimeRange(int from, int to) {
        return IntStream.range(from, to)
                .filter(n -> IntStream.rangeClosed(2, (int) Math.sqrt(n)).allMatch(d -> n % d != 0)).toArray();
    }
}
