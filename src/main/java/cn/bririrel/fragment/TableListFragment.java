package cn.bririrel.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import cn.bririrel.activity.TableListActivity;

/**
 * A page that lists one column of the rows of one table of DBOpenHelper.
 */
public class TableListFragment extends ListFragment {
	private final String table;
	private final String column;

	protected TableListFragment(String table, String column) {
		this.table = table;
		this.column = column;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	/**
	 * Reads the rows again.
	 */
	public void initData() {
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				TableListActivity.queryColumn(getActivity(), table, column)));
	}
}
