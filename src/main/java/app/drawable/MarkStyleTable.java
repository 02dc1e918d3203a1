/*
 * Holds the fixed parameters that DrawableCache reads by offset within an id's thousand range.
 * Entries at the same index across parallel arrays together describe one drawable. The shape
 * arrays each have 16 entries, for ids 4000 to 4015. The gradient arrays each have 10, for ids
 * 3000 to 3009. iconIds has 15 rows, for ids 2000 to 2014, and its rows name ids from the 1000
 * asset range and the 4000 shape range, with -1 marking an empty slot. Adding a drawable to one
 * range means adding a row at the same index to every array of that range.
 */
package app.drawable;

import metrics.MarkMetrics;

// Style tables indexed by the offset of a drawable id within its thousand range.
public final class MarkStyleTable {
    // Shape drawables (ids 4000+)
    public static final int[] strokeColors = {
            -16749391, -16761484, -16749391, -16766120, -1, -16749391, -16761484, -194295, -6873052,
            -15568442, -16033611, -6965796, -657931, -3355444, -1, -3355444
    };
    /**
     * Second argument of createShapeDrawable, parallel to strokeColors. Several rows hold -1 or 0,
     * and these are passed on unchanged.
     */
    public static final int[] strokeWidths = {
            8, 8, 4, 4, -1, 12, 12, -1, -1, -1, -1, -1, 0, 0, 0, 0
    };
    /**
     * Third argument of createShapeDrawable. For example, id 4007 reads stroke width -1 and radius
     * 18 from index 7.
     */
    public static final float[] radii = {
            3, 3, 3, 3, 5, 3, 3, 18, 18, 5, 5, 5, 0, 0, 0, 0
    };
    // Gradient drawables (ids 3000+)
    public static final int[][] colors = {
            {
                    -10303937, -13655552, -9584818
            },
            {
                    -11881683, -14513662, -14513662
            },
            {
                    -12805904, -14186789, -15568442
            },
            {
                    -13991189, -15045681, -16033611
            },
            {
                    -11818241, -13067277, -14053914
            },
            {
                    -14582560, -13726992, -12804866
            },
            {
                    -854539, -1643540, -2367263
            },
            {
                    -2892837, -1972505, -855309
            },
            {
                    -10705958, -10705958, -10705958, -10705958
            },
            {
                    -16746013, -16751172, -16758134
            },
    };
    /**
     * First argument of createGradientDrawable, read at the same offset as colors. Rows 0 to 3
     * hold -1 and rows 4 to 9 hold 0.
     */
    public static final int[] colorModes = {
            -1, -1, -1, -1, 0, 0, 0, 0, 0, 0
    };
    /**
     * Each row has one stop per colour in the matching colors row: row 8 has four colours and four
     * stops, and every other row has three. Every row starts at 0.0 and ends at 1.0.
     */
    public static final float[][] gradientStops = {
            {
                    0.0f, 0.95f, 1.0f
            },
            {
                    0.0f, 0.95f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.25f, 0.5f, 1.0f
            },
            {
                    0.0f, 0.5f, 1.0f
            },
    };
    /**
     * Each row supplies the last four arguments of createGradientDrawable, as elements 0 to 3.
     * Only the fourth value varies, taken from MarkMetrics: rows 0 to 3 use the first group, rows
     * 4 to 7 the second, row 8 the third and row 9 the fourth.
     */
    public static final float[][] fillStops = {
            {
                    0, 0, 0, MarkMetrics.firstGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.firstGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.firstGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.firstGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.secondGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.secondGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.secondGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.secondGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.thirdGroupGradientEnd
            },
            {
                    0, 0, 0, MarkMetrics.fourthGroupGradientEnd
            },
    };
    // Composite drawables (ids 2000+): the ids of their four parts
    public static final int[][] iconIds = {
            {
                    1018,
                    1019,
                    -1,
                    -1,
            },
            {
                    4000,
                    4001,
                    -1,
                    -1,
            },
            {
                    4002,
                    4003,
                    -1,
                    -1,
            },
            {
                    1036,
                    1037,
                    -1,
                    -1,
            },
            {
                    1007,
                    -1,
                    -1,
                    1008,
            },
            {
                    4005,
                    4006,
                    -1,
                    -1,
            },
            {
                    4007,
                    4008,
                    -1,
                    -1,
            },
            {
                    1006,
                    1005,
                    1004,
                    -1,
                    -1,
            },
            {
                    1006,
                    1005,
                    1004,
                    -1,
                    -1,
            },
            {
                    1024,
                    1024,
                    -1,
                    -1,
            },
            {
                    1025,
                    1025,
                    -1,
                    -1,
            },
            {
                    4012,
                    4013,
                    -1,
                    -1,
            },
            {
                    4014,
                    4015,
                    -1,
                    -1,
            },
            {
                    1013,
                    1013,
                    -1,
                    -1,
            },
            {
                    1013,
                    1014,
                    1014,
                    -1,
            },
    };

}
