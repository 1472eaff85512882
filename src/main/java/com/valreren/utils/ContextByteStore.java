package com.valreren.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * One file per key, in the app's private file storage.
 */
public final class ContextByteStore implements ByteStore {
	private Context context = null;

	public ContextByteStore(Context context) {
		this.context = context;
	}

	@Override
	public final boolean exists2(String keyName) {
		File file = context.getFileStreamPath(keyName);
		return file.exists();
	}

	@Override
	public final byte[] read(String keyName) {
		byte[] buf = null;
		if (exists2(keyName)) {
			try {
				FileInputStream fis = context.openFileInput(keyName);
				// Sized by available() and filled with one read. Returns null when the file is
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
		try (FileOutputStream foo = context.openFileOutput(keyName, Context.MODE_PRIVATE)) {
			foo.write(data);
			foo.flush();
		} catch (Exception e) {
			// On a failed write the partial file is deleted, so exists2 does not report
			// half-written data.
			try {
				if (exists2(keyName)) {
					context.deleteFile(keyName);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

}
