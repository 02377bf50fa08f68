// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: sets the density of the given
// resources so that the screen spans a design size in dp, or back to the system's density.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        setDensity(metrics, (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp);
    }

    /** No global design size is configured in this program: the system's density applies. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        setDensity(resources.getDisplayMetrics(), Resources.getSystem().getDisplayMetrics().density);
    }

    private static void setDensity(DisplayMetrics metrics, float density) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * system.scaledDensity / system.density;
    }
}
