/*
 * Lists the key column of SEARCH_HIST_TBL_NAME as a page.
 */
package cn.bririrel.fragment;

import cn.ixtato.db.DBOpenHelper;

public class SearchFragment extends TableListFragment {
	public SearchFragment() {
		super(DBOpenHelper.SEARCH_HIST_TBL_NAME, "key");
	}
}
