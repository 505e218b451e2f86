/*
 * Reports whether the value stored for absolute index n divides by p.
 */
import java.nio.IntBuffer;

public record HurwitzClassNumberList(IntBuffer values, int p, int from) {

    public boolean isCongruentAt(int n) {
        return values.get(n - from) % p == 0;
    }
}
