/*
 * Shows a page that is only a TextView holding the tab_topic string. The main screen places it
 * under the tag "topic", as the tests show.
 */
package cn.bririrel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bririrel.dmsj.R;

public class TopicFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView page = new TextView(getActivity());
		page.setText(R.string.tab_topic);
		return page;
	}
}
