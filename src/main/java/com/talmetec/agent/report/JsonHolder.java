/*
 * Wraps a JSONObject with the JsonSource it came from, so it can be passed around as a JsonEntry;
 * getJson returns the held object as given.
 */
package com.talmetec.agent.report;

import analytics.core.JsonEntry;

import org.json.JSONObject;

public final class JsonHolder extends JsonEntry {
	final JsonSource parent;
	private JSONObject json;
	public JsonHolder(JsonSource parent, JSONObject json) {
		this.parent = parent;
		this.json = json;
	}
	@Override
	public final JSONObject getJson() {
		return json;
	}
	@Override
	public final String getName() {
		return name;
	}
}
