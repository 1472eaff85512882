/*
 * Stand-in for the session analytics' report: its entries, as a JSON array in a file in the app's
 * files.
 */
package com.talmetec.agent.report;

import android.content.Context;

import analytics.core.JsonEntry;

import org.json.JSONArray;

import java.io.File;
import java.nio.file.Files;

public final class JsonSource {
	private final File file;

	public JsonSource(Context context) {
		file = new File(context.getFilesDir(), "sessions.json");
	}

	public JSONArray entries() {
		try {
			return new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	public void add(JsonEntry entry) throws Exception {
		Files.write(file.toPath(), entries().put(entry.getJson()).toString().getBytes("UTF-8"));
	}
}
