/*
 * Lists song titles and, when one is tapped, opens a caller-tune dialog for that song. onCreate
 * takes the songs from the HOME_ITEM argument or, failing that, from BaseAct.alAudioLibGlobal. It
 * builds the titles in the same order as the songs, so a list position indexes alAudio directly.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.CallerTuneCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.v2.BaseAct;

import java.util.ArrayList;

/**
 * The songs' titles; tapping one offers its caller tunes.
 */
public class SongListFragment extends ListFragment {

	ArrayList<AudioCls> alAudio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HomeItemCls item = getArguments() == null ? null : (HomeItemCls) getArguments().getParcelable(BaseAct.HOME_ITEM);
		// Falls back to the shared list when there are no arguments, no item, or the item's song
		// list is null; the shared list itself is used, not a copy.
		alAudio = item != null && item.getAlAudio() != null ? item.getAlAudio() : BaseAct.alAudioLibGlobal;
		ArrayList<String> titles = new ArrayList<String>();
		for (AudioCls audio : alAudio) {
			titles.add(audio.getStrTitle());
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		AudioCls audio = alAudio.get(position);
		Bundle args = new Bundle();
		args.putString("song_title", audio.getStrTitle());
		ArrayList<CallerTuneCls> callerTunes = audio.getAlCallerTuneCls();
		// The caller-tune list is added only when it has entries, so for a null or empty list the
		// dialog gets no such key.
		if (callerTunes != null && !callerTunes.isEmpty()) {
			args.putParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE", callerTunes);
		}
		CallertuneDialogFragment dialog = new CallertuneDialogFragment();
		dialog.setArguments(args);
		dialog.show(getFragmentManager(), CallertuneDialogFragment.TAG);
	}
}
