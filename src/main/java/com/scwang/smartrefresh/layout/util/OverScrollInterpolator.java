/*
 * Eases animation progress along the curve computed by easeOut, normalized by scale so that input
 * 1 maps to 1.
 */
package com.scwang.smartrefresh.layout.util;

import android.view.animation.Interpolator;

public class OverScrollInterpolator implements Interpolator {
    // viscous fluid curve: exponential approach below 1, exponential decay towards 1 above it
    private static float easeOut(float t) {
        // The input is stretched eightfold, so only inputs below 0.125 use the lower branch.
        t *= 8;
        return t < 1 ? t - (1 - (float) Math.exp(-t)) : 0.36787945f + (1 - (float) Math.exp(1 - t)) * 0.63212055f;
    }

    private static final float scale = 1 / easeOut(1);
    private static final float offset = 1 - scale * easeOut(1);

    @Override
    public float getInterpolation(float v) {
        float interpolated = scale * easeOut(v);
        // The offset is added only to positive results, so input 0 still returns exactly 0.
        if (interpolated > 0) {
            return interpolated + offset;
        }
        return interpolated;
    }
}
