/*
 * Shows a single check box, built in code rather than inflated. Each time it is toggled, it stores
 * the English choice in the setting_on_off preferences.
 */
package cn.bririrel.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import cn.bririrel.dmsj.R;

/**
 * The language choice, read by MainActivityNew.initLanguage at the next start: "1" is English.
 */
public class SettingFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final SharedPreferences sp = getActivity().getSharedPreferences("setting_on_off", Context.MODE_PRIVATE);
		CheckBox english = new CheckBox(getActivity());
		english.setText(R.string.setting_english);
		// A missing locale_on_off reads as an empty string, so on a first start the box is shown
		// unchecked.
		english.setChecked(sp.getString("locale_on_off", "").equals("1"));
		english.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// commit writes before it returns, and unchecking stores "0" rather than removing
				// the key.
				sp.edit().putString("locale_on_off", isChecked ? "1" : "0").commit();
			}
		});
		return english;
	}
}
