/*
 * Robolectric tests of the featured-app banner in MainActivity: its rotation through the apps and
 * its store link, how destroy clears it, how it hides without a network, and where its icons are
 * cached. The tests share static state that outlives one activity, namely FeaturedAppsManager's
 * list and loaded flag and the ImageCache instance, so each test calls config() first and then
 * launch(2).
 */
package com.valreren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreren.flashlight.pro.AppTest;
import com.valreren.flashlight.pro.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

public class FeatureViewTest extends AppTest {
	/**
	 * Returns a view's text as a String; the id must name a TextView, or the cast throws.
	 */
	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void bannerShowsEachAppInTurnAndATapOpensItsStorePage() throws Exception {
		config();
		MainActivity activity = launch(2);
		// The visibility and the click are checked on the parent of R.id.banner, the same view the
		// destroy test casts to FeatureView.
		View banner = (View) activity.findViewById(R.id.banner).getParent();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("Sunrise Alarm", text(activity, R.id.banner_appname));
		assertEquals("Wakes you with a slowly brightening screen.", text(activity, R.id.banner_description));
		assertNotNull(((ImageView) activity.findViewById(R.id.banner_image)).getDrawable());
		// Advancing the main looper's clock 10 seconds runs the posts due in that time, after
		// which the second app, Pocket Notes, must be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("Pocket Notes", text(activity, R.id.banner_appname));
		// The click comes after the rotation, so the started intent must carry the store link of
		// the app now shown, not the first one.
		banner.performClick();
		assertEquals("market://details?id=com.example.notes",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void destroyStopsTheRotationAndResetsTheList() throws Exception {
		config();
		MainActivity activity = launch(2);
		FeatureView banner = (FeatureView) activity.findViewById(R.id.banner).getParent();
		// Drives the launched activity through pause, stop and destroy.
		last().pause().stop().destroy();
		// After destroy, the banner's refreshHandler must hold no pending message with what 10001.
		assertFalse(banner.refreshHandler.hasMessages(10001));
		// The list and the flag are static, so they would outlive the activity if destroy did not
		// clear them, and the next launch would not load again.
		assertTrue(FeaturedAppsManager.featuredApps.isEmpty());
		assertFalse(FeaturedAppsManager.loaded);
	}

	@Test
	public void withoutNetworkTheBannerHides() throws Exception {
		config();
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null info for both mobile and Wi-Fi leaves the app seeing no connection at all.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		MainActivity activity = launch(2);
		// The three apps are still loaded here; only the banner is hidden.
		assertEquals(3, FeaturedAppsManager.featuredApps.size());
		assertEquals(View.GONE, ((View) activity.findViewById(R.id.banner).getParent()).getVisibility());
	}

	// the icons' sources go after the first launch: the second reads them from the cache
	private void iconsComeFromTheCacheAtTheNextLaunch() throws Exception {
		launch(2);
		// Destroy clears the static list, so the second launch must load the apps and their icons
		// again.
		last().pause().stop().destroy();
		for (File file : folder.listFiles()) {
			if (file.getName().endsWith(".png")) {
				file.delete();
			}
		}
		launch(2);
		// The list is read as plain Objects, so each entry is cast to FeaturedApp; a non-null icon
		// after the sources are deleted can only have come from the cache.
		for (Object app : FeaturedAppsManager.featuredApps) {
			assertNotNull(((FeaturedApp) app).icon);
		}
	}

	@Test
	public void iconsAreFetchedOnceIntoTheAppFiles() throws Exception {
		config();
		iconsComeFromTheCacheAtTheNextLaunch();
		// External storage is left unmounted here, so the cache must be backed by the app's own
		// files.
		assertTrue(ImageCache.getInstance(null).backend instanceof ContextByteStore);
	}

	@Test
	public void withExternalStorageMountedIconsAreCachedThere() throws Exception {
		config();
		// Set before the first launch, so the cache backend is chosen with storage already
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		iconsComeFromTheCacheAtTheNextLaunch();
		assertTrue(ImageCache.getInstance(null).backend instanceof SdCardByteStore);
		// The imagecache folder must hold exactly three files, one for each of the three featured
		// apps.
		assertEquals(3, new File(Environment.getExternalStorageDirectory(), "imagecache").list().length);
	}
}
