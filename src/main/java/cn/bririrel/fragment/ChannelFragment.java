package cn.bririrel.fragment;

import cn.ixtato.db.DBOpenHelper;

public class ChannelFragment extends TableListFragment {
	public ChannelFragment() {
		super(DBOpenHelper.LIVE_CHANNEL_TBL_NAME, "title");
	}

	private boolean isDestory = false;

	/**
	 * Marks the page as destroyed, when the main screen exits.
	 */
	public void setDestory() {
		isDestory = true;
	}
}
