/*
 * Covers MainActivity's lifecycle: which mode a launch opens, either from the CONTROL_MODEL extra
 * or from the mode saved at destroy. It also covers back handling, pausing and resuming the mode,
 * pending ad messages, session records, and whether the online config loads featured apps.
 */
package com.valreren.flashlight.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talmetec.agent.report.JsonSource;
import com.valreren.utils.AdUtils;
import com.valreren.utils.FeaturedAppsManager;

import org.junit.Test;

public class MainActivityTest extends AppTest {
	@Test
	public void launchOpensTheModeTheExtraNames() throws Exception {
		// Index mode - 1 maps each CONTROL_MODEL value from 1 to 5 to its view class.
		Class<?>[] views = { ModeFlashLightView.class, ModeScreenLight.class, ModeLampLightView.class,
				ModePoliceLight.class, ModeTrafficLight.class };
		// Each launch in the loop keeps its controller, so closeAll destroys all five.
		for (int mode = 1; mode <= 5; mode++) {
			MainActivity activity = launch(mode);
			assertEquals(views[mode - 1], modeView(activity).getClass());
			// the package-name check of the flashlight mode finishes the activity
			assertEquals(mode == 1, activity.isFinishing());
		}
	}

	@Test
	public void launchWithNothingSavedOpensTheFlashlight() throws Exception {
		MainActivity activity = launch(0);
		assertEquals(ModeFlashLightView.class, modeView(activity).getClass());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theModeShownAtDestroyOpensAtTheNextLaunch() throws Exception {
		launch(4);
		last().pause().stop().destroy();
		assertEquals(ModePoliceLight.class, modeView(launch(0)).getClass());
	}

	@Test
	public void destroyCancelsPendingAdMessages() throws Exception {
		MainActivity activity = launch(2);
		// A 60 s delay keeps message 2 pending until destroy removes it.
		activity.messageHub.getHandler().sendEmptyMessageDelayed(2, 60000);
		last().pause().stop().destroy();
		assertFalse(activity.messageHub.getHandler().hasMessages(2));
	}

	@Test
	public void backReturnsToTheFlashlightThenLeaves() throws Exception {
		MainActivity activity = launch(3);
		// The first back press from a non-flashlight mode swaps in the flashlight; only the second
		// finishes.
		activity.onBackPressed();
		assertEquals(ModeFlashLightView.class, modeView(activity).getClass());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsTheModeAndResumeRestartsIt() throws Exception {
		MainActivity activity = launch(4);
		ModePoliceLight police = (ModePoliceLight) modeView(activity);
		last().pause();
		assertFalse(police.blinkHandler.hasMessages(0));
		last().resume();
		assertTrue(police.blinkHandler.hasMessages(0));
	}

	@Test
	public void eachPauseRecordsOneSession() throws Exception {
		MainActivity activity = launch(2);
		// Two pauses give two session entries; the resume between them adds none.
		last().pause().resume().pause();
		assertEquals(2, new JsonSource(activity).entries().length());
	}

	@Test
	public void onlineConfigLoadsTheFeaturedApps() throws Exception {
		config();
		MainActivity activity = launch(2);
		assertTrue(AdUtils.getBoolean(activity, "umeng_updated"));
		// The sample config lists three featured apps.
		assertEquals(3, FeaturedAppsManager.featuredApps.size());
	}

	@Test
	public void withoutOnlineConfigNothingLoads() throws Exception {
		// config() is not called here, so online.config.url stays unset and no config arrives.
		MainActivity activity = launch(2);
		assertFalse(AdUtils.getBoolean(activity, "umeng_updated"));
		assertFalse(FeaturedAppsManager.loaded);
	}
}
