package com.brabelor.musiclib.v2.entity;

/**
 * The app's layouts and view ids for the caller tune dialog, handed over by the app at start.
 */
public class CallerTuneEnt {

	public int res_layout_callertune, res_layout_popup_list_item, res_layout_callertune_custom_popup_screen;
	public int res_id_txtvwSongTitle, res_id_txtvwCarrier, res_id_btnActivate, res_id_spinner,
			res_id_txtvwCarrierItem, res_id_lstvwDropDown;
}
