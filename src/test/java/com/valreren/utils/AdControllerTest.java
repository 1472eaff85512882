/*
 * Exercises AdController's ad paths end to end. Each test sets ad_enter_v2, ad_exit_2 or moreapp
 * in its own config and launches. It then reads the latest dialog, the next started activity's
 * data URI, and the MobileCore log lines that offerWalls counts. It also checks
 * AdController.adAllowed and when the rate dialog appears.
 */
package com.valreren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.valreren.flashlight.pro.AppTest;
import com.valreren.flashlight.pro.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AdControllerTest extends AppTest {
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String opened(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void mcoreLaunchAdOpensTheOfferWallOnce() throws Exception {
		config("ad_enter_v2", "mcore");
		launch(2);
		assertEquals(1, offerWalls());
		assertFalse(AdController.adAllowed);
	}

	@Test
	public void launchDialogOffersTheNextAppNeitherInstalledNorShown() throws Exception {
		config("ad_enter_v2", "myad_dialog");
		// com.example.sunrise is reported as installed so the dialog skips it, and Pocket Notes is
		// offered first.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.sunrise";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		MainActivity activity = launch(2);
		assertEquals("Pocket Notes", shadowOf(dialog()).getTitle());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.example.notes", opened(activity));
		// The relaunch reads the AlreadyShowedApp_Begin list that the positive button wrote, so
		// the next unrecorded app, Trail Compass, is offered.
		last().pause().stop().destroy();
		launch(2);
		assertEquals("Trail Compass", shadowOf(dialog()).getTitle());
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// every app offered once: the next launch shows the interstitial instead
		last().pause().stop().destroy();
		launch(2);
		assertFalse(dialog().isShowing());
		assertEquals(1, offerWalls());
	}

	@Test
	public void appWallListsEveryAppAndARowOpensItsStorePage() throws Exception {
		config("ad_enter_v2", "myad_wall");
		MainActivity activity = launch(2);
		ListView list = (ListView) dialog().findViewById(R.id.ad_list);
		assertEquals(3, list.getAdapter().getCount());
		// A null convertView makes getView inflate a fresh row for position 2, the third app.
		android.view.View row = list.getAdapter().getView(2, null, list);
		assertEquals("Trail Compass", ((TextView) row.findViewById(R.id.ad_name)).getText());
		// The row's tag holds its FeaturedApp, so the click opens that app's store page.
		row.performClick();
		assertEquals("market://details?id=com.example.compass", opened(activity));
		// The app wall's positive button only dismisses the dialog.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog().isShowing());
	}

	@Test
	public void helpShowsTheExitOfferWallAndFinishesWhenItCloses() throws Exception {
		MainActivity activity = launch(2);
		activity.findViewById(R.id.btnHelp).performClick();
		idle();
		assertEquals(1, offerWalls());
		assertTrue(activity.isFinishing());
		// a second exit ad only finishes
		activity.findViewById(R.id.btnHelp).performClick();
		idle();
		assertEquals(1, offerWalls());
	}

	@Test
	public void anExitAdOtherThanMcoreFinishesWithoutOfferWall() throws Exception {
		config("ad_exit_2", "-");
		MainActivity activity = launch(2);
		activity.findViewById(R.id.btnHelp).performClick();
		idle();
		assertEquals(0, offerWalls());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeOpensThePackageMoreappNamesElseThePublisherPage() throws Exception {
		// moreapp names a package, so Home opens that package's details page. The later config()
		// writes a fresh config without moreapp, and Home falls back to a publisher search by
		// appName.
		config("moreapp", "com.example.notes");
		MainActivity activity = launch(2);
		activity.findViewById(R.id.btnHome).performClick();
		idle();
		assertEquals("market://details?id=com.example.notes", opened(activity));
		last().pause().stop().destroy();
		config();
		activity = launch(2);
		activity.findViewById(R.id.btnHome).performClick();
		idle();
		assertEquals("market://search?q=pub:" + MainActivity.appName, opened(activity));
	}

	@Test
	public void rateDialogShowsFromTheSixthModeChangeUntilAButtonIsPressed() throws Exception {
		MainActivity activity = launch(2);
		int[] modes = { R.id.btn_lamplight_mode, R.id.btn_screenlight_mode };
		// Six mode changes alternate between lamp and screen, and no dialog may show before the
		// sixth. After it, the rate dialog shows and MobileCore logs one stickee line.
		for (int i = 0; i < 6; i++) {
			assertEquals(0, ShadowDialog.getShownDialogs().size());
			activity.findViewById(modes[i % 2]).performClick();
			idle();
		}
		assertEquals("Rate this app", shadowOf(dialog()).getTitle());
		assertEquals(1, ShadowLog.getLogsForTag("MobileCore").stream().filter(l -> l.msg.contains("stickee")).count());
		// The negative button opens this app's own store page and ends the prompts, so a further
		// mode change shows no second dialog.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("market://details?id=" + activity.getPackageName(), opened(activity));
		activity.findViewById(R.id.btn_lamplight_mode).performClick();
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
