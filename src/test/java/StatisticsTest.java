/*
 * Checks the generator's stored 12 H(n) values modulo 5 across two opens that extend the same
 * file, and the histogram's merging and sorted output.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class StatisticsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void computesAndKeepsTwelveH() throws Exception {
        // A zero-filled file of 40 ints, so index 0 is not -1 and the first open computes from 0.
        File result = Files.write(folder.newFile().toPath(), new byte[160]).toFile();
        try (HurwitzClassNumberGenerator generator = new HurwitzClassNumberGenerator(2, result.getPath())) {
            // 12 H(n) is -1, 0, 0, 4, 6 at n = 0..4, 30, 48, 60, 40 at 36, 39, 47, 48
            HurwitzClassNumberList list = generator.open(5, 0, 40);
            // Java's % keeps the sign, so -1 at index 0 is not divisible by 5.
            assertFalse(list.isCongruentAt(0) || list.isCongruentAt(3) || list.isCongruentAt(4) || list.isCongruentAt(39));
            assertTrue(list.isCongruentAt(1) && list.isCongruentAt(2) && list.isCongruentAt(36));
            // Needs 49 values, more than the 40 mapped, so the file is remapped and only 40 to 48
            // are computed.
            list = generator.open(5, 36, 49);
            assertTrue(list.isCongruentAt(36) && list.isCongruentAt(47) && list.isCongruentAt(48));
        }
        assertEquals(49 * 4, result.length());
    }

    @Test
    public void countsValuesAndWritesThemInOrder() throws Exception {
        Histogram histogram = new Histogram();
        Histogram other = new Histogram();
        for (int value : new int[] {3, 1, 3}) histogram.add(value);
        other.add(1);
        histogram.add(other);
        File file = folder.newFile();
        histogram.toFile(file.getPath());
        assertEquals(List.of("1 2", "3 2"), Files.readAllLines(file.toPath()));
    }
}
