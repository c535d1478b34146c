// Stand-in for android.support.v7.graphics.Palette (support palette-v7), which no registry serves in any version.
// Computes colours from a bitmap's pixels by simple statistics: the bitmap is scaled down to at most ~12,500
// pixels, opaque pixels are grouped into 4-bit-per-channel colour buckets, and the 16 most populated buckets become
// the swatches (each with the mean colour of its pixels and its pixel count). The vibrant swatch is the swatch with
// saturation >= 0.35 and lightness in 0.3..0.7 that scores best on high saturation, lightness near 0.5 and
// population (null if none qualifies).
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Palette {

    public interface PaletteAsyncListener {
        void onGenerated(@NonNull Palette palette);
    }

    public static Builder from(@NonNull Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        /** Computes the palette on this thread. */
        @NonNull
        public Palette generate() {
            // Swatches come from counting pixels into fixed 4-bit-per-channel buckets, not from
            // the library's median-cut quantizer. Nothing drops near-black or near-white colours
            // the way the library's default filter does, so swatches and populations differ from
            // the library's for the same bitmap.
            return new Palette(swatchesOf(bitmap));
        }

        /** Computes the palette on a background thread and delivers it to the listener on the main thread. */
        public void generate(@NonNull final PaletteAsyncListener listener) {
            // The library's generate(listener) runs an AsyncTask and returns it. This stub starts
            // a plain thread and returns nothing, so the caller gets no handle to cancel the work.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Palette palette = generate();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGenerated(palette);
                        }
                    });
                }
            }, "Palette").start();
        }
    }

    public static final class Swatch {
        private final int rgb;
        private final int population;
        private final float[] hsl;

        Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
            this.hsl = toHsl(rgb);
        }

        public int getRgb() {
            return rgb;
        }

        /**
         * This accessor is package-private here, while the library's Swatch exposes population and
         * HSL publicly through getPopulation() and getHsl().
         */
        int population() {
            return population;
        }

        float[] hsl() {
            return hsl;
        }
    }

    private final List<Swatch> swatches;
    private final Swatch vibrant;

    private Palette(List<Swatch> swatches) {
        this.swatches = Collections.unmodifiableList(swatches);
        this.vibrant = findVibrant(swatches);
    }

    @NonNull
    public List<Swatch> getSwatches() {
        return swatches;
    }

    public Swatch getVibrantSwatch() {
        return vibrant;
    }

    public int getVibrantColor(int defaultColor) {
        return vibrant != null ? vibrant.getRgb() : defaultColor;
    }

    private static List<Swatch> swatchesOf(Bitmap source) {
        Bitmap bmp = source;
        int area = source.getWidth() * source.getHeight();
        int maxArea = 112 * 112;
        if (area > maxArea) {
            double scale = Math.sqrt(maxArea / (double) area);
            bmp = Bitmap.createScaledBitmap(source, Math.max(1, (int) Math.ceil(source.getWidth() * scale)),
                    Math.max(1, (int) Math.ceil(source.getHeight() * scale)), false);
        }
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        if (bmp != source) {
            bmp.recycle();
        }
        int[] count = new int[4096];
        long[] sumR = new long[4096], sumG = new long[4096], sumB = new long[4096];
        for (int p : pixels) {
            if (Color.alpha(p) < 128) {
                continue;
            }
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            int key = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
            count[key]++;
            sumR[key] += r;
            sumG[key] += g;
            sumB[key] += b;
        }
        List<Swatch> all = new ArrayList<>();
        for (int k = 0; k < 4096; k++) {
            if (count[k] > 0) {
                int n = count[k];
                all.add(new Swatch(Color.rgb((int) (sumR[k] / n), (int) (sumG[k] / n), (int) (sumB[k] / n)), n));
            }
        }
        Collections.sort(all, new Comparator<Swatch>() {
            @Override
            public int compare(Swatch a, Swatch b) {
                return b.population() - a.population();
            }
        });
        return new ArrayList<>(all.subList(0, Math.min(16, all.size())));
    }

    private static Swatch findVibrant(List<Swatch> swatches) {
        int maxPop = 1;
        for (Swatch s : swatches) {
            maxPop = Math.max(maxPop, s.population());
        }
        Swatch best = null;
        double bestScore = -1;
        for (Swatch s : swatches) {
            float sat = s.hsl()[1], light = s.hsl()[2];
            if (sat < 0.35f || light < 0.3f || light > 0.7f) {
                continue;
            }
            // These weights are the stub's own, not the library's target weighting, so the vibrant
            // swatch picked here can differ from the library's pick on the same image.
            double score = 3 * sat + 6.5 * (1 - Math.abs(light - 0.5f)) + 0.5 * s.population() / (double) maxPop;
            if (score > bestScore) {
                bestScore = score;
                best = s;
            }
        }
        return best;
    }

    /** {hue 0..360, saturation 0..1, lightness 0..1}. */
    private static float[] toHsl(int rgb) {
        float r = Color.red(rgb) / 255f, g = Color.green(rgb) / 255f, b = Color.blue(rgb) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f, d = max - min, hue, sat;
        if (d == 0) {
            hue = 0;
            sat = 0;
        } else {
            if (max == r) {
                hue = ((g - b) / d) % 6f;
            } else if (max == g) {
                hue = (b - r) / d + 2f;
            } else {
                hue = (r - g) / d + 4f;
            }
            sat = d / (1f - Math.abs(2f * l - 1f));
        }
        hue = (hue * 60f) % 360f;
        if (hue < 0) {
            hue += 360f;
        }
        return new float[]{hue, Math.min(1f, sat), l};
    }
}
