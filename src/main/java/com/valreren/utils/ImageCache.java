/*
 * Lazily created singleton that stores image bytes under encoded key names and decodes them back
 * into Bitmaps. It writes to SdCardByteStore when external storage is mounted, otherwise to
 * ContextByteStore.
 */
package com.valreren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

public final class ImageCache extends BaseCache {
	private static ImageCache instance = null;
	ByteStore backend = null;

	/**
	 * The backend is chosen once, from the first Context passed to getInstance.
	 */
	private ImageCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			backend = new SdCardByteStore();
		} else {
			backend = new ContextByteStore(context);
		}
	}

	public static ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	public final Bitmap loadBitmap(String bucketId) {
		Bitmap bitmap = null;
		try {
			// The same KeyCodec encoding is used in all three methods, so saveBytes, exists and
			// loadBitmap reach the same stored entry for one id.
			byte[] keybuf = KeyCodec.encode(bucketId.getBytes());
			String keyName = new String(keybuf);
			byte[] data = backend.read(keyName);
			// A missing entry makes read return null; the resulting exception is caught and null
			// is returned.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public final void saveBytes(String bucketId, byte[] data) {
		byte[] buf = KeyCodec.encode(bucketId.getBytes());
		String keyName = new String(buf);
		backend.write(keyName, data);
	}

	public final boolean exists(String bucketId) {
		byte[] keybuf = KeyCodec.encode(bucketId.getBytes());
		String keyName = new String(keybuf);
		return backend.exists(keyName);
	}

}
