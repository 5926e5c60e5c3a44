/*
 * Loads network images for views. loadDrawableComplete checks a soft-reference cache, otherwise
 * downloads on a three-thread pool and posts the bitmap to the main thread; loadInto builds on it
 * for recycled ImageViews by tagging each view with its address. The cache is shared between
 * callers and pool threads and is only touched inside synchronized blocks.
 */
package com.norteren.b2bshop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.norteren.b2bshop.R;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片，加载过的图片用软引用缓存
 */
public class AsyncImageLoader {

	private static final String TAG = "AsyncImageLoader";
	private static AsyncImageLoader instance;

	/**
	 * Soft references let the collector reclaim bitmaps under memory pressure; a cleared entry
	 * reads as a miss and is downloaded again.
	 */
	private final Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * At most three downloads run at once; further requests queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public interface ImageCallback {
		void bitmapLoaded(String imageUrl, Bitmap bitmap);
	}

	private AsyncImageLoader() {
	}

	public static synchronized AsyncImageLoader getIntance() {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		return instance;
	}

	/**
	 * 缓存里有就立即回调；否则在后台下载，成功后在主线程回调，失败不回调
	 */
	public void loadDrawableComplete(final String imageUrl,
			final ImageCallback callback) {
		Bitmap cached = getCached(imageUrl);
		if (cached != null) {
			// A hit calls back at once on the caller's thread, before this method returns.
			callback.bitmapLoaded(imageUrl, cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Two requests for the same uncached address both download; the later put simply
				// replaces the earlier entry.
				final Bitmap bitmap = loadBitmap(imageUrl);
				if (bitmap == null) {
					return;
				}
				synchronized (imageCache) {
					imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.bitmapLoaded(imageUrl, bitmap);
					}
				});
			}
		});
	}

	/**
	 * 给列表中复用的 ImageView 加载图片：先换上占位图，图片到达时只有它仍显示这个地址才放入，
	 * 所以复用的行不会留下或收到别的行的图片
	 */
	public void loadInto(final ImageView imageView, String imageUrl) {
		imageView.setTag(imageUrl);
		imageView.setImageResource(R.drawable.img_placeholder);
		loadDrawableComplete(imageUrl, new ImageCallback() {
			@Override
			public void bitmapLoaded(String url, Bitmap bitmap) {
				// Example: a row shows address A, is reused for B, then A finishes; the tag is now
				// B, so A's bitmap is dropped.
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}

	private Bitmap getCached(String imageUrl) {
		synchronized (imageCache) {
			SoftReference<Bitmap> ref = imageCache.get(imageUrl);
			return ref == null ? null : ref.get();
		}
	}

	// 下载并解码，出错返回 null
	private static Bitmap loadBitmap(String imageUrl) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			// Ten-second limits for connecting and for reading each.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "load " + imageUrl + " failed: HTTP " + code);
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					Log.w(TAG, "load " + imageUrl + " failed: cannot decode");
				}
				return bitmap;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "load " + imageUrl + " failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
