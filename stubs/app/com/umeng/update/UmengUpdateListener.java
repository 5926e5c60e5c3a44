/*
 * Stand-in for the update-check service's listener type: 0 update found, 1 no update, 3 timeout.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
