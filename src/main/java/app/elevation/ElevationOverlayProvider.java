/*
 * Derives an elevation-dependent color from values captured once in the constructor: an enabled
 * flag, an overlay color and a surface color read through R.attr entries, plus the display
 * density.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.elmera.simplekakeibo.R;

import q.b_2;

public class ElevationOverlayProvider {
	public final int elevationColor;
	public final float displayDensity;
	public final boolean elevationOverlayEnabled;
	public final int colorSurface;

	// Blends the overlay color onto surface colors, stronger with higher elevation
	public int compositeElevation(int color, float elevation) {
		if (this.elevationOverlayEnabled) {
			int surface = this.colorSurface;
			boolean isSurface;
			// A color is blended only when g0.a_2.c(color, 255) equals colorSurface. Any other
			// color, and every color when the overlay is disabled, comes back unchanged.
			if (g0.a_2.c(color, 255) == surface) {
				isSurface = true;
			} else {
				isSurface = false;
			}

			if (isSurface) {
				float density = displayDensity;
				float fraction;
				if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
					// For example, elevation 8 at density 2 gives log1p(4) ≈ 1.609, times 4.5 is
					// 7.24, plus 2 is 9.24, so fraction ≈ 0.092. The result is capped at 1.
					fraction = Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
				} else {
					fraction = 0.0F;
				}

				int alpha = Color.alpha(color);
				color = g0.a_2.c(b_2.g(g0.a_2.c(color, 255), this.elevationColor, fraction), alpha);
			}
		}
		return color;
	}

	public ElevationOverlayProvider(Context context) {
		boolean enabled = o5.b_2.b(context, R.attr.elevationOverlayEnabled, false);
		this.elevationOverlayEnabled = enabled;
		this.elevationColor = b_2.c(context, R.attr.elevationOverlayColor, 0);
		this.colorSurface = b_2.c(context, R.attr.colorSurface, 0);
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}
}
