/*
 * Checks lookup in both range tables: f returns the entry whose s to e range includes the key at
 * both ends, and an entry with zero values in gaps or outside every range.
 */
package exp.xyx.basic.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The range tables behind the scratch values (DCF) and the bingo odds (DCI) that TNT draws from. */
@RunWith(RobolectricTestRunner.class)
public class RangeTableTest {

    @Test
    public void valueTableFindsRangesAtAndBetweenEdges() {
        DCF table = new DCF();
        table.create("[{\"s\":0,\"e\":40,\"v\":1500},{\"s\":40.5,\"e\":90,\"v\":3000},{\"s\":90.5,\"e\":100,\"v\":20000}]");
        assertEquals(1500, table.f(0).v, 0);
        assertEquals(1500, table.f(40).v, 0);
        // 40.2 lies in the gap between 40 and 40.5, so no entry matches.
        assertEquals(0, table.f(40.2f).v, 0);
        assertEquals(3000, table.f(40.5f).v, 0);
        assertEquals(20000, table.f(100).v, 0);
        assertEquals(0, table.f(100.1f).v, 0);
        // broken json keeps the table
        table.create("not json");
        assertEquals(3000, table.f(60).v, 0);
        float drawn = table.r(100);
        // The draw returns one of the table's values or 0.
        assertEquals(true, drawn == 0 || drawn == 1500 || drawn == 3000 || drawn == 20000);
    }

    @Test
    public void bingoTableFindsLevelsAtAndBetweenEdges() {
        DCI table = new DCI();
        // Before create, the table has no entries, so lookups return zero.
        assertEquals(0, table.f(3).v);
        table.create("[{\"s\":1,\"e\":5,\"p\":5.5,\"v\":10},{\"s\":7,\"e\":9,\"p\":1,\"v\":2}]");
        assertEquals(10, table.f(1).v);
        assertEquals(5.5f, table.f(5).p, 0);
        // 6 lies between the ranges ending at 5 and starting at 7.
        assertEquals(0, table.f(6).v);
        assertEquals(9, table.f(7).e);
        assertEquals(0, table.f(10).v);
    }
}
