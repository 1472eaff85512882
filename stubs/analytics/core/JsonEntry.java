/*
 * Stand-in for the analytics core's report entry: a named JSON object.
 */
package analytics.core;

import org.json.JSONObject;

public abstract class JsonEntry {
	protected String name;

	public abstract JSONObject getJson();

	public abstract String getName();
}
