package app.image2;

import android.graphics.Bitmap;
import android.os.Handler;

import app.image3.LoadedFrom;

import app.log.ErrorLogger;

/**
 * Runs the post-processor from the display options on a bitmap and hands the result
 * over to be displayed as if it came from the memory cache.
 */
public final class PostProcessTask implements Runnable {

	public static final String LOG_MESSAGE = "PostProcess image before displaying [%s]";

	public final ImageEngine engine;
	public final Bitmap bitmap;
	public final LoadInfo loadInfo;
	public final Handler handler;

	public PostProcessTask(ImageEngine engine, Bitmap bitmap, LoadInfo loadInfo, Handler handler) {
		this.engine = engine;
		this.bitmap = bitmap;
		this.loadInfo = loadInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		ErrorLogger.debug(LOG_MESSAGE, loadInfo.imageKey);
		// The post-processor runs on whatever thread executes this task, and only its result is
		// displayed, never the original bitmap.
		Bitmap processedBitmap = loadInfo.options.getPostProcessor().process(bitmap);
		// Tagged as coming from the memory cache, so the display step treats the bitmap as already
		// loaded.
		BitmapLoadAndDisplayTask displayBitmapTask = new BitmapLoadAndDisplayTask(processedBitmap, loadInfo, engine, LoadedFrom.MEMORY_CACHE);
		ImageDisplayer.display(displayBitmapTask, loadInfo.options.isSyncLoading(), handler, engine);
	}
}
