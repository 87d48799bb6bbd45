/*
 * Acts as the launcher and does one-time setup before any library screen runs. It fills a
 * CallerTuneEnt and a UserRegistrationEntity with this app's layout and view ids and hands them to
 * the library. It then starts HomeAct, starts the registration form on top of it while the saved
 * flag says the user has not registered, and finishes itself so Back never returns to it.
 */
package com.solmevex.nannakuprematho;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brabelor.musiclib.entity.UserRegistrationEntity;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.CallerTuneEnt;
import com.brabelor.musiclib.v2.fragment.CallertuneDialogFragment;
import com.brabelor.pushnotification.android.UserRegistration;

/**
 * The launcher: hands the library screens the app's layouts, opens the home screen and, until the
 * user has registered, the registration form on top of it.
 */
public class SplashAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller-tune dialog gets this app's layout and view ids through this entity; they are
        // set here, before any screen is started.
        CallerTuneEnt callerTuneEnt = new CallerTuneEnt();
        callerTuneEnt.res_layout_callertune = R.layout.callertune;
        callerTuneEnt.res_layout_popup_list_item = R.layout.popup_list_item;
        callerTuneEnt.res_layout_callertune_custom_popup_screen = R.layout.callertune_custom_popup_screen;
        callerTuneEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
        callerTuneEnt.res_id_txtvwCarrier = R.id.xtxtvwCarrier;
        callerTuneEnt.res_id_btnActivate = R.id.xbtnActivate;
        callerTuneEnt.res_id_spinner = R.id.xspinner;
        callerTuneEnt.res_id_txtvwCarrierItem = R.id.xtxtvwCarrierItem;
        callerTuneEnt.res_id_lstvwDropDown = R.id.xlstvwDropDown;
        CallertuneDialogFragment.initCallertuneDialogFragment(callerTuneEnt);

        UserRegistrationEntity userEntity = new UserRegistrationEntity();
        userEntity.res_layout_pushnotification_loginform = R.layout.pushnotification_loginform;
        userEntity.res_id_xtxtvwFacebookDetails = R.id.xtxtvwFacebookDetails;
        userEntity.res_id_xedtxtpushedtName = R.id.xedtxtpushedtName;
        userEntity.res_id_xedtxtpushedtlocation = R.id.xedtxtpushedtlocation;
        userEntity.res_id_xedtxtpushedtEmaiId = R.id.xedtxtpushedtEmaiId;
        userEntity.res_id_xbtnpushRegister = R.id.xbtnpushRegister;
        userEntity.res_id_xchkpushCheckBox = R.id.xchkpushCheckBox;
        userEntity.res_id_xbtnpushSkip = R.id.xbtnpushSkip;
        userEntity.str_app_name = getString(R.string.app_name);
        // Stored in a static field on UserRegistration, so it is in place before that activity is
        // started below.
        UserRegistration.userEntity = userEntity;

        // Started first, so the registration form, when it is shown, sits above the home screen
        // and Back from it leads home.
        startActivity(new Intent(this, HomeAct.class));
        // The flag defaults to false, so on a first launch, with nothing saved, the form is shown.
        if (!new Utilities(this).getFromPreferences("UserRegistration", false)) {
            startActivity(new Intent(this, UserRegistration.class));
        }
        // Finishing removes the splash screen from the back stack.
        finish();
    }
}
