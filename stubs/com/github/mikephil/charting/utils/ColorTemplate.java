// Stand-in for MPAndroidChart's ColorTemplate: ready-made slice colour sets (plain distinct
// colours here).
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            0xFFD9508A, 0xFFFE9507, 0xFFFEF778, 0xFF6AA786, 0xFF35C2D1
    };

    /**
     * These differ from the library's LIBERTY_COLORS, which is a set of blue-green shades.
     */
    public static final int[] LIBERTY_COLORS = {
            0xFF1E88E5, 0xFFFB8C00, 0xFF43A047, 0xFFE53935, 0xFF8E24AA
    };

    private ColorTemplate() {
    }
}
