package com.nortevex.bossmadness.client.model;

/**
 * Cube data for the Crown of Greed.
 */
public final class CrownCubes {

    /**
     * Data holder only, with no instances. Each row must have 14 values, because CrownArmorModel
     * reads indices 0 to 13 with no length check. u and v are cast to int, so their fractions are
     * dropped. For tilted rows, x, y, z are relative to the pivot, which is why those cubes sit
     * near the origin. Cubes placed straight on the head use head coordinates and ignore the
     * pivot. Rows with the same pivot and rotation, such as a crystal and its tip, move together.
     */
    private CrownCubes() {}

    /**
     * x, y, z, sx, sy, sz, u, v, inflation, pivot x, pivot y, pivot z, x rotation, z rotation
     * (rotations in degrees; both 0 for cubes placed straight on the head).
     */
    public static final float[][] CUBES = {
            // rim bands
            { -4.5f, -9f,    -4.5f,    9f, 2f, 1f,   8,  19, 0.20f,0,0,0, 0,0 },
            { -4.5f, -9f,    3.5f,     9f, 2f, 1f,   28, 19, 0.20f,0,0,0, 0,0 },
            {  3.5f, -9f,   -3.5f,     1f, 2f, 7f,   36,  0, 0.20f,0,0,0, 0,0 },
            { -4.5f, -9f,   -3.5f,     1f, 2f, 7f,    0, 10, 0.20f,0,0,0, 0,0 },
            // crown body + centre jewel, then the small gems around it
            { -4.5f, -7.6f, -4.5f,     9f, 1f, 9f,    0,  0, 0.25f,0,0,0, 0,0 },
            { -1f,   -9f,   -5.3f,     2f, 2f, 1f,   48, 19, 0f,   0,0,0, 0,0 },
            {  4.3f, -8.5f, -0.5f,     1f, 1f, 1f,   12, 23, 0f,   0,0,0, 0,0 },
            { -5.3f, -8.5f, -0.5f,     1f, 1f, 1f,   16, 23, 0f,   0,0,0, 0,0 },
            {  2f,   -7f,   -4.9f,     1f, 1f, 1f,   20, 23, 0f,   0,0,0, 0,0 },
            { -3.2f, -7f,   -4.9f,     1f, 2f, 1f,   54, 19, 0f,   0,0,0, 0,0 },
            {  3.9f, -7f,    1.5f,     1f, 1f, 1f,   24, 23, 0f,   0,0,0, 0,0 },
            { -4.9f, -7f,   -2f,       1f, 1f, 1f,   28, 23, 0f,   0,0,0, 0,0 },
            { -2f,   -7f,    3.9f,     1f, 1f, 1f,   32, 23, 0f,   0,0,0, 0,0 },
            // front crystals with their tips, each on a tilted pivot
            { -1f,   -4f,   -1f,       2f, 4f, 2f,   16, 10, 0.05f, 0, -9f,-3.6f,  8f,   0f },
            { -0.5f, -5f,   -0.5f,     1f, 1f, 1f,   36, 23, 0f,   0f, -9f,-3.6f,  8f,   0f },
            { -1f,   -3f,   -1f,       2f, 3f, 2f,   24, 10, 0.05f, 2.8f,-9f,-3.6f, 10f,   8f },
            { -0.5f, -4f,   -0.5f,     1f, 1f, 1f,   40, 23, 0f,   2.8f,-9f,-3.6f, 10f,   8f },
            { -1f,   -3f,   -1f,       2f, 3f, 2f,   32, 10, 0.05f,-2.8f,-9f,-3.6f, 10f,  -8f },
            { -0.5f, -4f,   -0.5f,     1f, 1f, 1f,   44, 23, 0f,   -2.8f,-9f,-3.6f, 10f,  -8f },
            // two small crystals between them
            { -0.5f, -2f,   -0.5f,     1f, 2f, 1f,   58, 19, 0.05f, 1.9f,-9f,-3.9f, 6f,   4f },
            { -0.5f, -2f,   -0.5f,     1f, 2f, 1f,    0, 23, 0.05f,-1.9f,-9f,-3.9f, 6f,  -4f },
            // crystals along the sides and back
            { -1f,   -2f,   -1f,       2f, 2f, 2f,   48, 10, 0.05f, 3.6f,-9f,-0.8f,  0f,  10f },
            { -0.5f, -2f,   -0.5f,     1f, 2f, 1f,    4, 23, 0.05f, 4.1f,-9f, 1.9f, -4f,   8f },
            { -1f,   -2f,   -1f,       2f, 2f, 2f,   56, 10, 0.05f,-3.6f,-9f,-0.8f,  0f, -10f },
            { -0.5f, -2f,   -0.5f,     1f, 2f, 1f,    8, 23, 0.05f,-4.1f,-9f, 1.9f, -4f,  -8f },
            { -1f,   -2f,   -1f,       2f, 2f, 2f,    0, 19, 0.05f, 1.8f,-9f, 3.6f,-10f,   6f },
            { -1f,   -3f,   -1f,       2f, 3f, 2f,   40, 10, 0.05f,-1.8f,-9f, 3.6f,-10f,  -6f },
            { -0.5f, -4f,   -0.5f,     1f, 1f, 1f,   48, 23, 0f,   -1.8f,-9f, 3.6f,-10f,  -6f },
            { -0.5f, -1f,   -0.5f,     1f, 1f, 1f,   52, 23, 0.05f, 0.1f,-9f, 3.9f, -8f,   0f },
    };
}
