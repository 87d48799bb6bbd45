/*
 * An empty support-library Fragment that adds no members or behaviour of its own.
 */
package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

public class FavouriteListFragment extends Fragment {
}
