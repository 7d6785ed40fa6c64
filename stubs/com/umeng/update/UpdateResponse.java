package com.umeng.update;

/**
 * Stand-in: a newer version offered by the update server.
 */
public class UpdateResponse {
	public final String version;
	public final String updateLog;

	public UpdateResponse(String version, String updateLog) {
		this.version = version;
		this.updateLog = updateLog;
	}
}
