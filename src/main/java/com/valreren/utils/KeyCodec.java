/*
 * Returns the UUID's 36-character text as bytes, so equal keys give equal names.
 */
package com.valreren.utils;

import java.util.UUID;

/**
 * Turns a cache key into a safe file name: a name-based UUID of its bytes, the same for the same
 * key.
 */
final class KeyCodec {
	static byte[] encode(byte[] key) {
		return UUID.nameUUIDFromBytes(key).toString().getBytes();
	}
}
