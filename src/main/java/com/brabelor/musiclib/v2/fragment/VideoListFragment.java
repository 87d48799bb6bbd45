/*
 * Shows the titles of the videos in the HOME_ITEM argument as a plain list. It requires arguments
 * that hold a HOME_ITEM with a non-null video list.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.v2.BaseAct;

import java.util.ArrayList;

/**
 * The videos' titles.
 */
public class VideoListFragment extends ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HomeItemCls item = getArguments().getParcelable(BaseAct.HOME_ITEM);
		ArrayList<String> titles = new ArrayList<String>();
		for (VideoCls video : item.getAlVideo()) {
			titles.add(video.getStrTitle());
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
	}
}
