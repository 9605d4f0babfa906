/*
 * A view that draws one of several resource images into a fixed square and cycles through them on
 * a background thread. The constructor decodes every resource id into bmp through initBitmap and
 * readBitMap. With more than one image, it then starts a thread that advances currIndex and
 * requests redraws. onDraw paints bmp[currIndex], and onDetachedFromWindow clears workFlag to end
 * the thread, so currIndex and workFlag are shared between that thread and the UI thread.
 */
package com.cyrovan.fitnesspoint.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class picBar extends View {

	Context mContext;
	boolean initflag = false;
	int COMPONENT_WIDTH;
	int COMPONENT_HEIGHT;
	int currIndex = 0;
	boolean workFlag = true;
	int[] bitmapId;
	Bitmap[] bmp;

	public picBar(Context context, int[] image) {
		super(context);
		mContext = context;
		bitmapId = image;
		bmp = new Bitmap[bitmapId.length];
		initBitmap();
		// The cycling thread starts only with two or more images. With 3 images the index steps 0,
		// 1, 2, 0 every 1000 ms until workFlag is false, which it becomes when the view leaves its
		// window. It calls postInvalidate because it is not the UI thread.
		if (bitmapId.length>1) {
			new Thread() {
				public void run() {
					while (workFlag) {
						currIndex = (currIndex + 1) % bitmapId.length;
						// 更新图片
						postInvalidate();
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}

	/**
	 * Decodes with RGB_565, which uses two bytes per pixel, with purgeable, input-shareable
	 * options. A resId of 0 returns null without opening a stream, and a failure while closing the
	 * stream is only logged.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		if (resId != 0) {
			InputStream is = context.getResources().openRawResource(resId);
			bitmap = BitmapFactory.decodeStream(is, null, opt);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public void initBitmap() {
		bitmapRecycle();
		getResources();
		// Slot i of bmp always matches bitmapId[i], so a zero id leaves a null slot.
		for (int i = 0; i < bitmapId.length; i++) {
			bmp[i] = readBitMap(mContext, bitmapId[i]);
		}
	}

	private void bitmapRecycle() {
		/* 对图片进行了回收，节省内存 */
		if (bmp != null) {
			for (Bitmap b : bmp) {
				if (b != null) {
					b.recycle();
				}
			}
		}
		System.gc();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The thread ends at its next flag check, after its current sleep of up to 1000 ms.
		workFlag = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The size is fixed once on the first draw, and the rectangle is rebuilt on every draw.
		if (!initflag) {
			COMPONENT_WIDTH = 428;
			COMPONENT_HEIGHT = 428;
			initflag = true;
		}
		RectF rectF = new RectF(0, 0, COMPONENT_WIDTH, COMPONENT_HEIGHT);
		try {
			Log.e("cccc", "bmp=" + bmp + ",currIndex=" + currIndex + ",rectF=" + rectF);
			// A NullPointerException from drawing is logged, so the frame stays blank instead of
			// crashing the view.
			canvas.drawBitmap(bmp[currIndex], null, rectF, null);
		} catch (NullPointerException ex) {
			Log.e("cccc", "nullpointexception=" + ex.toString());
		}
	}
}
