/*
 * Implements ByteStore with one file per key under an imagecache folder on external storage. Reads
 * give null on any error.
 */
package com.valreren.utils;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

/**
 * One file per key, in a folder on external storage.
 */
public final class SdCardByteStore implements ByteStore {
	/**
	 * Resolved once, when the instance is constructed.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "imagecache");

	@Override
	public final boolean exists(String keyName) {
		return new File(folder, keyName).exists();
	}

	@Override
	public final byte[] read(String keyName) {
		try {
			return Files.readAllBytes(new File(folder, keyName).toPath());
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public final void write(String keyName, byte[] data) {
		File file = new File(folder, keyName);
		try {
			// The result of mkdirs is ignored, since it is false when the folder already exists;
			// Files.write reports real failures.
			folder.mkdirs();
			Files.write(file.toPath(), data);
		} catch (Exception e) {
			// A failed write leaves no partial file behind.
			file.delete();
			e.printStackTrace();
		}
	}
}
