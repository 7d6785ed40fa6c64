/*
 * Lists the pidName column of DOWNLOAD_RECODE_NAME, in _id order, as a screen.
 */
package cn.bririrel.activity.more;

import cn.bririrel.activity.TableListActivity;
import cn.ixtato.db.DBOpenHelper;

public class DownLoadMrgActivity extends TableListActivity {
	public DownLoadMrgActivity() {
		super(DBOpenHelper.DOWNLOAD_RECODE_NAME, "pidName");
	}
}
