package com.bridetra.platform.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image URL into an ImageView: fetched and decoded on a worker thread, set on the main
 * thread. An image that can't be had leaves the view as it is.
 */
public class ImageLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void load(final String url, final ImageView imageView) {
		// One new thread per load, with no cache and no cancel; a view reused for another URL gets
		// whichever image arrives last.
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// The whole body is read into memory before decoding.
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					in.close();
					final Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
					// decodeByteArray returns null for data that is not an image; the view is then
					// left unchanged.
					if (bitmap != null) {
						// The view may only be touched on the main thread, hence the post.
						handler.post(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				} catch (IOException e) {
					DkLogger.getLogger(ImageLoader.class.getName()).debug("image " + url + ": " + e);
				}
			}
		}).start();
	}
}
