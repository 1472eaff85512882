/*
 * Cancels every queued callback and message on each registered banner's refresh handler, until
 * something posts again.
 */
package com.valreren.utils;

/**
 * Stops the featured-app banners' rotation.
 */
public final class AdScheduler {
	public static void stop() {
		for (int i = 0; i < FeaturedAppsManager.banners.size(); i++) {
			((FeatureView) FeaturedAppsManager.banners.get(i)).refreshHandler.removeCallbacksAndMessages(null);
		}
	}
}
