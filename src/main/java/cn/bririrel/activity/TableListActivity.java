/*
 * Shows one column of one table as a single-line list. Each subclass fixes the table and column.
 * onCreate fills the adapter once through queryColumn, which the list fragments also call.
 */
package cn.bririrel.activity;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import cn.ixtato.db.DBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that lists one column of the rows of one table of DBOpenHelper.
 */
public class TableListActivity extends ListActivity {
	private final String table;
	private final String column;

	protected TableListActivity(String table, String column) {
		this.table = table;
		this.column = column;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, queryColumn(this, table, column)));
	}

	/**
	 * Opens its own DBOpenHelper and returns the column's values in _id order. It closes the
	 * cursor and the helper before returning, and an empty table gives an empty list.
	 */
	public static List<String> queryColumn(Context context, String table, String column) {
		DBOpenHelper helper = new DBOpenHelper(context);
		Cursor c = helper.getReadableDatabase().query(table, new String[] { column }, null, null, null, null, "_id");
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			rows.add(c.getString(0));
		}
		c.close();
		helper.close();
		return rows;
	}
}
