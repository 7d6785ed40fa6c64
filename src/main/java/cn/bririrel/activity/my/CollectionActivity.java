/*
 * Lists the title column of the CollectInfo table, in _id order, as a screen.
 */
package cn.bririrel.activity.my;

import cn.bririrel.activity.TableListActivity;
import cn.ixtato.db.DBOpenHelper;

public class CollectionActivity extends TableListActivity {
	public CollectionActivity() {
		super(DBOpenHelper.CollectInfo, "title");
	}
}
