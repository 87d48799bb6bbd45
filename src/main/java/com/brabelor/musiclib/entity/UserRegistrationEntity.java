package com.brabelor.musiclib.entity;

/**
 * The app's layout, view ids and name for the push registration form, handed over by the app at
 * start.
 */
public class UserRegistrationEntity {

	public int res_layout_pushnotification_loginform;
	public int res_id_xtxtvwFacebookDetails, res_id_xedtxtpushedtName, res_id_xedtxtpushedtlocation,
			res_id_xedtxtpushedtEmaiId, res_id_xbtnpushRegister, res_id_xchkpushCheckBox, res_id_xbtnpushSkip;
	public String str_app_name;
}
