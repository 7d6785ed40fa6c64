/*
 * Builds a title and a phone URL from JSON object text. Malformed text throws JSONException, while
 * a missing key leaves that field as an empty string.
 */
package cn.bririrel.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class HotBean {
	private String title;
	private String phoneUrl;

	public static HotBean convertFromJsonObject(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		HotBean bean = new HotBean();
		bean.title = object.optString("title");
		bean.phoneUrl = object.optString("phoneUrl");
		return bean;
	}

	public String getTitle() {
		return title;
	}

	public String getPhoneUrl() {
		return phoneUrl;
	}
}
