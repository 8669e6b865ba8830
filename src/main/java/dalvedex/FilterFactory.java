package dalvedex;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The GPUImage filter of each effect, indexed in the order of FilterGridAdapter.labelIds
 * (no_filter, bw, bluemess, ... vibrance). Index 0 is the plain pass-through filter.
 */
public final class FilterFactory {
	/**
	 * Returns a new filter on every call, so no two callers share one instance. Index 0, negative
	 * indexes and any index above 17 all get the pass-through default.
	 */
	public static GPUImageFilter createFilter(Context context, int index) {
		switch (index) {
		case 1: return new GPUImageGrayscaleFilter();
		// Scales each channel: red by 0.8, green by 0.9 and blue by 1.4. A mid grey of 0.5 becomes
		// 0.40, 0.45, 0.70.
		case 2: return new GPUImageRGBFilter(0.8f, 0.9f, 1.4f);
		case 3: return new GPUImageMonochromeFilter(1.0f, new float[] { 0.2f, 0.6f, 0.9f, 1.0f });
		case 4: return new GPUImageContrastFilter(1.6f);
		// Adds to each channel. 0.2 lifts a mid grey of 0.5 to 0.7, and the -0.2 below lowers it
		// to 0.3.
		case 5: return new GPUImageBrightnessFilter(0.2f);
		case 6: return new GPUImageBrightnessFilter(-0.2f);
		case 7: return new GPUImageGammaFilter(1.6f);
		case 8: return new GPUImageExposureFilter(0.6f);
		case 9: return new GPUImageHalftoneFilter();
		case 10: return new GPUImagePixelationFilter();
		case 11: return new GPUImagePosterizeFilter();
		case 12: return new GPUImageRGBFilter(1.1f, 0.7f, 1.3f);
		case 13: return new GPUImageSepiaToneFilter();
		// Pixels with luminance above 0.5 turn white and the rest turn black.
		case 14: return new GPUImageLuminanceThresholdFilter(0.5f);
		case 15: return new GPUImageVignetteFilter();
		case 16: return new GPUImageMonochromeFilter(1.0f, new float[] { 0.6f, 0.4f, 0.2f, 1.0f });
		case 17: return new GPUImageVibranceFilter(1.2f);
		default: return new GPUImageFilter();
		}
	}
}
