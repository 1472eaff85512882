/*
 * Stand-in for the session analytics. A session runs from startSession to stopSession; each is
 * recorded, with its start, end and length in milliseconds, in a JsonSource report in the app's
 * files.
 */
package com.talmetec.agent;

import android.content.Context;
import android.util.Log;

import com.talmetec.agent.report.JsonHolder;
import com.talmetec.agent.report.JsonSource;

import org.json.JSONObject;

public final class SessionTracker {
	private static long start = 0;

	public static void startSession(Context context) {
		start = System.currentTimeMillis();
	}

	public static void stopSession(Context context) {
		long end = System.currentTimeMillis();
		try {
			JSONObject session = new JSONObject().put("start", start).put("end", end).put("length", end - start);
			JsonSource report = new JsonSource(context);
			report.add(new JsonHolder(report, session));
		} catch (Exception e) {
			Log.w("SessionTracker", "session not recorded", e);
		}
	}
}
