/*
 * Lists each row's channel_title from the FAV_TBL_NAME table as a screen.
 */
package cn.bririrel.activity;

import cn.ixtato.db.DBOpenHelper;

public class FavActivity extends TableListActivity {
	public FavActivity() {
		super(DBOpenHelper.FAV_TBL_NAME, "channel_title");
	}
}
