/*
 * Lists the title column of HIS_TBL_NAMENEw, in _id order, as a screen.
 */
package cn.bririrel.activity.my;

import cn.bririrel.activity.TableListActivity;
import cn.ixtato.db.DBOpenHelper;

public class VideoHistoryActivity extends TableListActivity {
	public VideoHistoryActivity() {
		super(DBOpenHelper.HIS_TBL_NAMENEw, "title");
	}
}
