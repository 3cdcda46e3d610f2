package com.synovik.game.zuma.lib.curve;

/**
 * One coordinate of a cubic Bezier segment: eval(t), t in [0, 1], gives the coordinate between
 * control values g[0] (t = 0) and g[3] (t = 1), pulled toward g[1] and g[2].
 */
public class ZFQCubic {
	public static final int BEZIER_CUBIC = 0;

	private double a, b, c, d;

	public ZFQCubic(int type, double[] g) {
		reset(type, g);
	}

	/** Takes new control values; g is read now and not kept. */
	public void reset(int type, double[] g) {
		// Bernstein form expanded to a + b t + c t^2 + d t^3.
		a = g[0];
		b = 3 * (g[1] - g[0]);
		c = 3 * (g[0] - 2 * g[1] + g[2]);
		d = g[3] - g[0] + 3 * (g[1] - g[2]);
	}

	public double eval(double t) {
		return a + t * (b + t * (c + t * d));
	}
}
