package com.valreren.utils;

/**
 * The base of the library's caches. ImageCache is the only one, and holds all that is called.
 */
public abstract class BaseCache {
}
