/*
 * Lists the title column of DIANBO_COLLECTION_TBL_NAME as a page.
 */
package cn.bririrel.fragment;

import cn.ixtato.db.DBOpenHelper;

public class CollectFragment extends TableListFragment {
	public CollectFragment() {
		super(DBOpenHelper.DIANBO_COLLECTION_TBL_NAME, "title");
	}
}
