package com.umeng.update;

/**
 * Stand-in: told the result of an update check, 0 when there is an update, 1 when there is none.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
