/*
 * Base class for the app's Robolectric tests. config writes a per-test online config and icon
 * copies to a temporary folder and points online.config.url at it. launch starts MainActivity and
 * waits by counting log lines. Every launched controller is kept so closeAll can pause, stop and
 * destroy those still alive and clear the property. newProcess first clears ImageCache's static
 * instance by reflection.
 */
package com.valreren.flashlight.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valreren.utils.FeaturedAppsManager;
import com.valreren.utils.ImageCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the launcher does, with an online config of its own in a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final List<ActivityController<MainActivity>> launched = new ArrayList<>();
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	// the featured apps' icons and the config
	protected File folder;

	@Before
	public void newProcess() throws Exception {
		// each test is a new process: the image cache picks its store again
		Field instance = ImageCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void closeAll() {
		for (ActivityController<MainActivity> controller : launched) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		System.clearProperty("online.config.url");
	}

	/** Points online.config.url at the sample config, with icons of its own and the given changes. */
	protected void config(String... changes) throws Exception {
		JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/online-config.json")), "UTF-8"));
		// changes are read as key/value pairs: config("ad_exit_2", "-") sets ad_exit_2 to "-". An
		// odd count throws on the last key.
		for (int i = 0; i < changes.length; i += 2) {
			config.put(changes[i], changes[i + 1]);
		}
		folder = temp.newFolder();
		JSONArray apps = config.getJSONArray("fea_apps_v2");
		for (int i = 0; i < apps.length(); i++) {
			// Each icon must be a file: URL. The scheme is stripped to get a path, and the file is
			// copied into this test's folder. Rewriting the entry to the copy's URI gives every
			// test distinct icon addresses.
			File icon = new File(apps.getJSONObject(i).getString("icon").substring("file:".length()));
			File copy = new File(folder, icon.getName());
			Files.copy(icon.toPath(), copy.toPath());
			apps.getJSONObject(i).put("icon", copy.toURI().toString());
		}
		File file = new File(folder, "config.json");
		Files.write(file.toPath(), config.toString().getBytes("UTF-8"));
		System.setProperty("online.config.url", file.toURI().toString());
	}

	/** Launches MainActivity, mode 0 meaning no CONTROL_MODEL extra, and waits for its online config. */
	protected MainActivity launch(int mode) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (mode != 0) {
			intent.putExtra("CONTROL_MODEL", mode);
		}
		// Counted before the launch, so the first wait ends once a new "receive " line is logged
		// under tag AD.
		int answers = configAnswers();
		ActivityController<MainActivity> controller;
		// the window shows before the featured apps arrive, as on a phone
		synchronized (FeaturedAppsManager.getInstance()) {
			// Holding the manager's monitor keeps its synchronized load waiting until setup has
			// created, started, resumed and shown the activity.
			controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		}
		launched.add(controller);
		// Each wait gives up after 500 rounds of 10 ms, about 5 s, without failing the test. The
		// second wait only applies when a config URL is set.
		for (int i = 0; i < 500 && configAnswers() == answers; i++) {
			Thread.sleep(10);
		}
		for (int i = 0; i < 500 && System.getProperty("online.config.url") != null && !FeaturedAppsManager.fetchCompleted; i++) {
			Thread.sleep(10);
		}
		// A further 200 ms lets posted work arrive. The looper is then idled under the monitor, so
		// no load can run while it drains.
		Thread.sleep(200);
		synchronized (FeaturedAppsManager.getInstance()) {
			idle();
		}
		return controller.get();
	}

	private static int configAnswers() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AD")) {
			count += item.msg.startsWith("receive ") ? 1 : 0;
		}
		return count;
	}

	protected static int offerWalls() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobileCore")) {
			// Matches whole messages only, counting one per offer wall MobileCore would have
			// shown.
			count += item.msg.equals("would show the offer wall") ? 1 : 0;
		}
		return count;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static ViewMode modeView(MainActivity activity) {
		return (ViewMode) ((ViewGroup) activity.findViewById(R.id.modeframe)).getChildAt(0);
	}

	protected ActivityController<MainActivity> last() {
		return launched.get(launched.size() - 1);
	}
}
