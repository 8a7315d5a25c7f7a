package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks heatmap values by cell: the 11 values of every cell the mask selects, in cell order.
 */
public final class MaskUtils {
    private MaskUtils() {
    }

    public static List<Float> select(float[] heatmap, boolean[] cells) {
        List<Float> values = new ArrayList<>();
        for (int cell = 0; cell < cells.length; cell++) {
            if (cells[cell]) {
                for (int c = 0; c < 11; c++) {
                    values.add(heatmap[cell * 11 + c]);
                }
            }
        }
        return values;
    }
}
