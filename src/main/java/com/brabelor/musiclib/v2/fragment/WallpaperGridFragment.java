/*
 * Builds a two-column grid in code, with one cell per wallpaper of the HOME_ITEM argument; each
 * cell shows that wallpaper's link as text. It expects arguments that hold a HOME_ITEM with a
 * non-null wallpaper list.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.v2.BaseAct;

import java.util.ArrayList;

/**
 * A grid with one cell per wallpaper, showing its link.
 */
public class WallpaperGridFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		HomeItemCls item = getArguments().getParcelable(BaseAct.HOME_ITEM);
		ArrayList<String> links = new ArrayList<String>();
		for (WallpapersCls wallpaper : item.getAlWallpaper()) {
			links.add(wallpaper.getStrWLink());
		}
		GridView grid = new GridView(getActivity());
		// With two columns, five wallpapers fill three rows, and the last row has one cell.
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, links));
		return grid;
	}
}
