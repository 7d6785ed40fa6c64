/*
 * Lists the key column of SEARCH_HIST_TBL_NAME_Vst, in _id order, as a screen.
 */
package cn.bririrel.activity.mainnew;

import cn.bririrel.activity.TableListActivity;
import cn.ixtato.db.DBOpenHelper;

public class SearchActivity extends TableListActivity {
	public SearchActivity() {
		super(DBOpenHelper.SEARCH_HIST_TBL_NAME_Vst, "key");
	}
}
