/*
 * Storage contract that maps a key name to a whole byte array: check whether it exists, read it or
 * write it.
 */
package com.valreren.utils;

public abstract interface ByteStore {
	public abstract boolean exists(String keyName);
	public abstract byte[] read(String keyName);
	public abstract void write(String keyName, byte[] data);

}
