/*
 * Stores byte arrays as private files in the app's internal storage, one file per key name,
 * through the Context file APIs.
 */
package com.valreren.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class ContextByteStore implements ByteStore {
	private Context context = null;

	public ContextByteStore(Context context) {
		this.context = context;
	}

	@Override
	public final boolean exists(String keyName) {
		File file = context.getFileStreamPath(keyName);
		return file.exists();
	}

	@Override
	public final byte[] read(String keyName) {
		byte[] buf = null;
		if (exists(keyName)) {
			try {
				FileInputStream fis = context.openFileInput(keyName);
				// available() is taken as the file length. read returns null when the file is
				// missing or reading throws.
				buf = new byte[fis.available()];
				fis.read(buf);
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				buf = null;
			}
		}
		return buf;
	}

	@Override
	public final void write(String keyName, byte[] data) {
		// MODE_PRIVATE replaces any existing file, and try-with-resources closes the stream on
		// both paths.
		try (FileOutputStream fos = context.openFileOutput(keyName, Context.MODE_PRIVATE)) {
			fos.write(data);
			fos.flush();
		} catch (Exception e) {
			// On a failed write the partial file is deleted, so exists does not report
			// half-written data.
			try {
				if (exists(keyName)) {
					context.deleteFile(keyName);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

}
