/*
 * Runs the home screen of a media app. It picks a streaming quality, asks for storage permission,
 * checks a remote version file, and then loads song, video and wallpaper data into list items for
 * the library screens. Control runs from onCreate to the quality dialog or
 * checkPermissionsAndLoad, then to VersionCheckTask, then to handleVersionResult. That leads to an
 * update dialog, a new-songs prompt or a DataLoadTask, whose result feeds buildHomeItems and the
 * privacy-policy check. Both tasks share the progressDialog and remoteDataLoader fields, and the
 * loader is only assigned in VersionCheckTask.onPreExecute, so a DataLoadTask relies on a version
 * check having started first.
 */
package com.solmevex.nannakuprematho;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.solmevex.nannakuprematho.helper.AudioModelClass;
import com.solmevex.nannakuprematho.helper.MoreAppsModelClass;
import com.solmevex.nannakuprematho.helper.VideoModelClass;
import com.solmevex.nannakuprematho.template.VersionCls;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AudioOpenListener;
import unnamed.BackKeyListener;
import unnamed.DismissListener;
import unnamed.ExitListener;
import unnamed.ItemChoiceListener;
import unnamed.PrivacyListener;
import unnamed.PrivacyPolicyChecker;
import unnamed.QuitListener;
import unnamed.RefreshListener;
import unnamed.RemoteData;
import unnamed.RemoteDataLoader;
import unnamed.RetryListener;
import unnamed.VideoOpenListener;
import unnamed.WallpaperItem;
import unnamed.WallpaperOpenListener;

public class HomeAct extends Activity implements PrivacyListener {

    public Context context;
    final String TAG = HomeAct.class.getSimpleName();
    /**
     * Seven entries are appended by buildHomeItems, one per library screen or action. The list is
     * never cleared, so a second build adds seven more.
     */
    public ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
    public ArrayList<AudioCls> audioList = new ArrayList<AudioCls>();
    ArrayList<MoreAppsCls> moreAppsList = new ArrayList<MoreAppsCls>();
    /**
     * Raw models from the parsed remote data. DataLoadTask.onPostExecute replaces them, and
     * buildHomeItems converts them into the library's AudioCls, WallpapersCls and VideoCls lists.
     */
    public ArrayList<AudioModelClass> audioModelList = new ArrayList<AudioModelClass>();
    ArrayList<MoreAppsModelClass> moreAppsModelList = new ArrayList<MoreAppsModelClass>();
    public ArrayList<WallpaperItem> wallpaperItemList = new ArrayList<WallpaperItem>();
    public ArrayList<WallpapersCls> wallpaperList = new ArrayList<WallpapersCls>();
    public ArrayList<VideoModelClass> videoModelList = new ArrayList<VideoModelClass>();
    public ArrayList<VideoCls> videoList = new ArrayList<VideoCls>();
    AlertDialog.Builder exitDialogBuilder;
    ProgressDialog progressDialog;
    ImageView audioImage, videoImage, wallpapersImage;
    /**
     * Set by DataLoadTask and updateCurrentFile. VersionCheckTask keeps its own separate field of
     * the same name and does not write this one.
     */
    RemoteData remoteData;
    /**
     * Assigned only in VersionCheckTask.onPreExecute. Every other use, including DataLoadTask and
     * updateCurrentFile, expects that to have happened already.
     */
    private RemoteDataLoader remoteDataLoader;
    DownloadHelper downloadHelper;
    String jsonUrl;
    String assetJsonName;
    Utilities utilities;
    String versionJsonUrl;
    /**
     * Used by showProgressDialog and dismissProgressDialog. It is separate from progressDialog,
     * which the two async tasks create and dismiss.
     */
    private Dialog dialog;

    /**
     * Opens this app's store listing. It goes straight to the Play Store app when that app can
     * handle a market URI; otherwise it falls back to a web URL.
     */
    public static void openInAppStore(Context mContext) {
        boolean isMarketMethodFound = false;
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Lists every activity able to handle the market URI, so the loop can pick the Play
        // Store's own component rather than showing a chooser.
        List<ResolveInfo> otherApps = mContext.getPackageManager().queryIntentActivities(myAppLinkToMarket, 0);
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
                // NEW_TASK is needed because mContext may not be an Activity, and starting an
                // activity from a non-activity context requires it.
                myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                myAppLinkToMarket.setComponent(componentName);
                mContext.startActivity(myAppLinkToMarket);
                isMarketMethodFound = true;
                break;
            }
        }
        // Reached when no resolved activity belongs to the Play Store package, including when the
        // query returned an empty list.
        if (!isMarketMethodFound) {
            Intent viewAppOnPlayStore = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + "details?id=" + mContext.getPackageName()));
            try {
                mContext.startActivity(viewAppOnPlayStore);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "Unable to open the store page", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies ad unit IDs, the interstitial time limit and the privacy URL from remote data into
     * static fields that other screens read. A null remoteData or null sub-config leaves the
     * current values untouched.
     */
    private void applyRemoteConfig(RemoteData remoteData) {
        if (remoteData != null) {
            AdConfig commonBannerConfig = remoteData.getBannerAdConfig();
            if (commonBannerConfig != null) {
                AppConstants.ADMOB_BANNER_AD_UNIT_ID = commonBannerConfig.getAdUnitId();
            }
            AdConfig commonInterstitialConfig = remoteData.getInterstitialAdConfig();
            if (commonInterstitialConfig != null) {
                AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = commonInterstitialConfig.getAdUnitId();
                AppConstants.iAdsAfterTimeLimit = commonInterstitialConfig.getTimeLimit();
                // A time limit of 0 from the server is treated as unset and replaced with 60. For
                // example, a config with timeLimit 0 yields iAdsAfterTimeLimit 60, while timeLimit
                // 90 is kept as 90.
                if (AppConstants.iAdsAfterTimeLimit == 0) {
                    AppConstants.iAdsAfterTimeLimit = 60;
                }
            }
            // Only a non-null URL overwrites the policy URL, so an absent entry keeps whatever
            // value was already set.
            if (remoteData.getPrivacyPolicyUrl() != null)
                PrivacyPolicyChecker.policyUrl = remoteData.getPrivacyPolicyUrl();
        }
    }

    /**
     * Persists the chosen quality label under the key that getStreamingQualityIndex reads back,
     * then continues the startup chain that the quality dialog interrupted.
     */
    private void saveStreamingQuality(String str_quality) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("com.brabelor.musiclib.STREAMING_QUALITY", str_quality);
            // commit() writes synchronously, so the new value is already stored when the load
            // chain below reads it through getStreamingParserType.
            editor.commit();

            Toast toast = Toast.makeText(this, "Default audio quality set successfully", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            checkPermissionsAndLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With new songs available, it shows a non-cancelable choice whose buttons get listeners bound
     * to this activity. Otherwise it goes straight to a network DataLoadTask (cachedLoad false).
     */
    private void showNewSongsPrompt(boolean newSongsAvailable) {
        try {
            if (newSongsAvailable) {
                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("New Song List");
                alertDialogBuilder.setMessage("New Songs Available!! Would you like to view the New Songs?");
                alertDialogBuilder.setPositiveButton("Yes. View",
                        new RetryListener(this));
                alertDialogBuilder.setNegativeButton("No. Continue",
                        new RefreshListener(this));

                alertDialogBuilder.show();
                return;
            }

            DataLoadTask dataLoadTask = new DataLoadTask(false);
            dataLoadTask.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Android M, permissions are granted at install time, so loading proceeds at once. On M
     * and later, only write-storage is checked, but both permissions are requested together.
     */
    private void checkPermissionsAndLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadVersionInfo();
            } else {
                // Request code 101 must match the case in onRequestPermissionsResult, which
                // resumes loading.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
            }
        } else {
            loadVersionInfo();
        }
    }

    private void loadVersionInfo() {
        VersionCheckTask versionCheckTask = new VersionCheckTask();
        versionCheckTask.execute(versionJsonUrl);
    }

    /**
     * Shows the policy only when online, not yet accepted, and with a non-empty URL.
     * onPrivacyAccepted sets the preference that stops later showings.
     */
    private void showPrivacyPolicy() {
        if (!utilities.isOnline()) return;
        if (!utilities.getFromPreferences("PRIVACY_POLICY", false)) {
            if (!PrivacyPolicyChecker.policyUrl.equalsIgnoreCase("")) {
                PrivacyPolicyChecker pChecker = new PrivacyPolicyChecker(this, this, this);
                pChecker.show(PrivacyPolicyChecker.policyUrl);
            }
        }
    }

    /**
     * Refreshes remoteData from a cached local copy of remoteDataLoader.fileUrl. It prefers an
     * existing file, then downloads to external storage when mounted, otherwise to internal
     * storage.
     */
    private void updateCurrentFile() {
        try {
            String fileUrl = remoteDataLoader.fileUrl;
            String filename = fileUrl.substring(
                    fileUrl.lastIndexOf('/') + 1,
                    fileUrl.lastIndexOf('.'));
            File file = new File(downloadHelper.getStrDefaultFolder() + filename);

            if (file.exists()) {
                remoteData = remoteDataLoader
                        .parseExternalFile(jsonUrl, filename);
            } else {
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    // remoteData is only replaced when the download reports success. On failure it
                    // keeps its previous value.
                    if (remoteDataLoader
                            .downloadToExternal(remoteDataLoader.fileUrl)) {
                        remoteData = remoteDataLoader
                                .parseExternalFile(jsonUrl, filename);
                    }
                } else {
                    if (remoteDataLoader
                            .downloadToInternal(remoteDataLoader.fileUrl)) {
                        remoteData = remoteDataLoader
                                .parseInternalFile(jsonUrl, filename);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the stored quality label to a ParserType by case-insensitive text match. A label
     * matching none of the three strings yields null.
     */
    private ParserType getStreamingParserType() {
        ParserType type = null;
        String str_quality = BaseActivity.StreamingQualityOptionsItems[getStreamingQualityIndex()];
        if (str_quality.equalsIgnoreCase("2G/EDGE")) {
            type = ParserType.LOW;
        } else if (str_quality.equalsIgnoreCase("3G/Wi-Fi")) {
            type = ParserType.MEDIUM;
        } else if (str_quality.equalsIgnoreCase("HIGH")) {
            type = ParserType.HIGH;
        }
        return type;
    }

    /**
     * Returns the position of the saved label in StreamingQualityOptionsItems, matched ignoring
     * case. The default empty string on first launch, or any unknown label, returns -1, and
     * onCreate uses that value to decide whether to ask for a quality.
     */
    private int getStreamingQualityIndex() {
        String str_quality = PreferenceManager.getDefaultSharedPreferences(context).getString("com.brabelor.musiclib.STREAMING_QUALITY", "");

        int _index = 0;
        int selectedIndex = -1;
        for (String quality : BaseActivity.StreamingQualityOptionsItems) {
            if (quality.equalsIgnoreCase(str_quality)) {
                selectedIndex = _index;
                break;
            }
            _index++;
        }

        return selectedIndex;
    }

    /**
     * Each image gets a listener constructed with this activity, so the click handlers can call
     * back into it.
     */
    private void setupImageClicks() {
        audioImage = (ImageView) findViewById(R.id.ximgvwAudio);
        videoImage = (ImageView) findViewById(R.id.ximgvwVideo);
        wallpapersImage = (ImageView) findViewById(R.id.ximgvwwallpapers);

        audioImage.setOnClickListener(new AudioOpenListener(this));
        videoImage.setOnClickListener(new VideoOpenListener(this));
        wallpapersImage.setOnClickListener(new WallpaperOpenListener(this));

    }

    /**
     * Converts the model lists into library item lists and then appends the fixed menu entries to
     * homeItems: audio, video, wallpaper, favourites, share, settings and about. Null model lists
     * are skipped, but their menu entries are still added with whatever item lists exist. It
     * always returns true.
     */
    private boolean buildHomeItems() {
        if (audioModelList != null) {
            for (int i = 0; i < audioModelList.size(); i++) {

                AudioCls audioCls = new AudioCls();
                audioCls.setiId(audioModelList.get(i).getId());
                audioCls.setStrTitle(audioModelList.get(i).getTitle());
                audioCls.setStrAlbum(audioModelList.get(i).getAlbum());
                audioCls.setStrArtist(audioModelList.get(i).getArtist());
                audioCls.setStrComposer(audioModelList.get(i).getComposer());
                audioCls.setStrSLinkMid(audioModelList.get(i).getStreamLink());

                audioCls.setAlCallerTuneCls(audioModelList.get(i).getCallerTunes());

                // Only the LOW quality swaps in the low-bitrate link as the mid link. MEDIUM, HIGH
                // and a null type all keep the standard stream link.
                if (getStreamingParserType() == ParserType.LOW) {
                    audioCls.setStrSLinkMid(audioModelList.get(i).getLowStreamLink());
                } else {
                    audioCls.setStrSLinkMid(audioModelList.get(i).getStreamLink());
                }

                audioCls.setStrSLink(audioModelList.get(i).getStreamLink());

                audioList.add(audioCls);
            }
        }

        if (wallpaperItemList != null) {
            for (int i = 0; i < wallpaperItemList.size(); i++) {
                WallpapersCls wCls = new WallpapersCls();
                wCls.setiId(wallpaperItemList.get(i).getId());
                wCls.setStrWLink(wallpaperItemList.get(i).getLink());
                wallpaperList.add(wCls);
            }
        }

        if (videoModelList != null) {
            for (int i = 0; i < videoModelList.size(); i++) {
                VideoCls vCls = new VideoCls();
                vCls.setiId(videoModelList.get(i).getId());
                vCls.setStrTitle(videoModelList.get(i).getTitle());
                vCls.setStrAlbum(videoModelList.get(i).getAlbum());
                vCls.setStrArtist(videoModelList.get(i).getArtist());
                vCls.setStrTlink(videoModelList.get(i).getThumbLink());
                vCls.setStrVLink(videoModelList.get(i).getVideoLink());
                vCls.setStrDura(videoModelList.get(i).getDuration());
                videoList.add(vCls);
            }
        }

        HomeItemCls audioItem = new HomeItemCls();
        audioItem.setStrTitleText(getString(R.string.audio));
        audioItem.setItemFragment(SongListFragment.class);
        audioItem.setAlAudio(audioList);
        homeItems.add(audioItem);

        // This assigns the same list object, not a copy, so audio added to audioList later is also
        // seen through alAudioLibGlobal.
        BaseAct.alAudioLibGlobal = audioList;

        HomeItemCls videoItem = new HomeItemCls();
        videoItem.setStrTitleText(getString(R.string.video));
        videoItem.setItemFragment(VideoListFragment.class);
        videoItem.setAlVideo(videoList);
        homeItems.add(videoItem);

        HomeItemCls wallpaperItem = new HomeItemCls();
        wallpaperItem.setStrTitleText(context.getString(R.string.wallpaper));
        wallpaperItem.setItemFragment(WallpaperGridFragment.class);
        wallpaperItem.setAlWallpaper(wallpaperList);
        homeItems.add(wallpaperItem);

        // Favourites and About Us set both an activity and a fragment class; the share and
        // settings entries set only a flag and no target.
        HomeItemCls favouritesItem = new HomeItemCls();
        favouritesItem.setStrTitleText(context.getString(R.string.favourites));
        favouritesItem.setItemActivity(FavouriteListActivity.class);
        favouritesItem.setItemFragment(FavouriteListFragment.class);
        homeItems.add(favouritesItem);

        HomeItemCls item_shareApp = new HomeItemCls();
        item_shareApp.setStrTitleText("Share App");
        item_shareApp.setShareAppRequired(true);
        homeItems.add(item_shareApp);

        HomeItemCls item_setting = new HomeItemCls();
        item_setting.setStrTitleText("Settings");
        item_setting.setSettingRequired(true);
        homeItems.add(item_setting);

        HomeItemCls aboutUsItem = new HomeItemCls();
        aboutUsItem.setStrTitleText("About Us");
        aboutUsItem.setItemActivity(AboutUsAct.class);
        aboutUsItem.setItemFragment(AboutUsFragment.class);
        homeItems.add(aboutUsItem);

        return true;
    }

    /**
     * The dialog cannot be dismissed without choosing. The pre-checked row is the saved quality's
     * index, which is -1 (no row checked) on first launch.
     */
    protected void showQualityDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle("Select Default Audio Quality");
        alertBuilder.setSingleChoiceItems(
                BaseActivity.StreamingQualityOptionsItems,
                getStreamingQualityIndex(), new ItemChoiceListener(this));
        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    /**
     * Indices 0 to 2 map to the first three quality options, and each saves and resumes loading.
     * Any other index is ignored, so loading does not start.
     */
    public void onQualitySelected(int which) {
        switch (which) {
            case 0:
                saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[0]);
                break;
            case 1:
                saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[1]);
                break;
            case 2:
                saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[2]);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A fresh builder is made on every back press before showing, so the exit dialog never
        // reuses state from an earlier one.
        buildExitDialog();
        exitDialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        jsonUrl = getString(R.string.str_json_url);
        versionJsonUrl = getString(R.string.str_ver_json);
        // Names the bundled JSON asset that DataLoadTask reads when cachedLoad is true.
        assetJsonName = getApplicationContext().getString(
                R.string.Json_name_in_assets);
        // context must be set before Utilities, DownloadHelper and getStreamingQualityIndex use it
        // below.
        context = this;
        utilities = new Utilities(context);
        downloadHelper = new DownloadHelper(context);
        setupImageClicks();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An extra flagged true makes this screen bring the BaseAct screen forward at once.
            // The reorder and single-top flags reuse an existing instance instead of stacking a
            // new one.
            boolean isSongListOpen = bundle.getBoolean("SongListFragment");
            if (isSongListOpen) {
                Intent intent = new Intent(context, BaseAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                dismissProgressDialog();
            }
        }

        // -1 means no recognised quality is saved, so the user must choose one first.
        // saveStreamingQuality then continues with checkPermissionsAndLoad.
        if (getStreamingQualityIndex() == -1) {
            showQualityDialog();
        } else {
            checkPermissionsAndLoad();
        }
    }

    /**
     * Returns a new list of only the home items flagged as needing more-apps. buildHomeItems in
     * this class does not set that flag on any item it adds.
     */
    public ArrayList<HomeItemCls> getMoreAppsItems() {
        ArrayList<HomeItemCls> moreAppsList = new ArrayList<HomeItemCls>();
        for (HomeItemCls homeItem : homeItems) {
            if (homeItem.isMoreAppsRequired()) {
                moreAppsList.add(homeItem);
            }
        }
        return moreAppsList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading continues for request 101 whether or not the permission was granted. Other
        // request codes are ignored.
        switch (requestCode) {
            case 101:
                boolean isPermit = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                loadVersionInfo();
                break;
        }
    }

    public void shareApp() {
        Intent sharingIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
                .getString(R.string.app_name));
        // The share text joins the app name, client name and a short link from string resources
        // into one plain-text message.
        sharingIntent.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "Check out amazing '"
                        + getResources().getString(R.string.app_name)
                        + "' app by " + getString(R.string.client_name)
                        + " at Google Play Store \n" + getString(R.string.bitly_link) + " ");
        sharingIntent
                .putExtra(
                        Intent.EXTRA_TITLE,
                        getResources().getString(R.string.app_name));
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }

    @SuppressLint("InlinedApi")
    void buildExitDialog() {
        // The Holo Light dialog theme is applied through a wrapper context, so only this dialog is
        // styled, not the activity.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog);
        exitDialogBuilder = new AlertDialog.Builder(themedContext);
        exitDialogBuilder.setTitle("" + getString(R.string.app_name));
        exitDialogBuilder.setMessage("Are you sure you want to exit?");

        exitDialogBuilder.setPositiveButton("Yes. Exit",
                new QuitListener(this));
        exitDialogBuilder.setNegativeButton("No.Continue",
                new DismissListener(this));
    }

    /**
     * Writes false under BASE_OPENED with a synchronous commit. Any exception is printed and
     * swallowed.
     */
    public void clearBaseOpenedFlag() {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("BASE_OPENED", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode. A result of 5 from any launched activity
        // finishes this screen and restarts SplashAct in a new task, which fetches the data again.
        switch (resultCode) {
            case 5:
                finish();
                Intent intent = new Intent(this, SplashAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                Toast toast = Toast.makeText(this, "Data not available. Fetching data...", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
        }
    }

    /**
     * Pauses every entry in the shared static download manager. It does nothing when that manager
     * has not been created.
     */
    protected void pauseDownloads() {
        if (BaseActivity.downloadManager != null) {
            for (Downloader downloadedFile : BaseActivity.downloadManager.getDownloadList()) {
                downloadedFile.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // activityStart here is paired with activityStop in onStop, so each visible period of
            // this screen is tracked once.
            EasyTracker.getInstance(this).activityStart(this);
            GoogleAnalytics.getInstance(this).getTracker(AppConstants.Google_Analytics_ID);// Initialize Google Analytics
            AnalyticsHelper.getInstance(this).TrackScreen("Home Screen");

            trackEvent("Home Screen", "Screen viewed", "App Start", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this); // Stop Google Analytics
    }

    /**
     * Sends one analytics event built from the four fields. value may be null, as the calls in
     * this class pass.
     */
    public void trackEvent(String category, String action, String label, Long value) {
        EasyTracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.send(MapBuilder.createEvent(category, action, label, value).build());
    }

    /**
     * Shows the forced update dialog only when version info exists with a non-zero current value
     * and a threshold above 3. For example, threshold 5 gives the update dialog, while threshold 3
     * falls through to the new-songs prompt with the same updated flag.
     */
    void handleVersionResult(VersionCls verInfo, boolean updated) {
        boolean showNewSongsPrompt = true;
        if (verInfo != null
                && verInfo.getAndroidVersionCls() != null
                && verInfo.getAndroidVersionCls().getiCurrent() != 0
                && verInfo.getAndroidVersionCls().getiThreshold() != 0
                && verInfo.getAndroidVersionCls().getiThreshold() > 3) {
            showNewSongsPrompt = false;
            showUpdateDialog(verInfo.getAndroidVersionCls().getStrCurrentName(),
                    updated);
        }
        if (showNewSongsPrompt)
            showNewSongsPrompt(updated);
    }

    /**
     * The dialog is not cancelable and has only a positive button. Back key presses go to the
     * listener bound to this activity, so the user cannot simply dismiss it.
     */
    public void showUpdateDialog(String version, boolean updated) {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.app_update_title));
        alert.setMessage(getString(R.string.app_update_message, version));
        alert.setCancelable(false);
        alert.setPositiveButton(getString(R.string.update_now), new ExitListener(this));
        alert.setOnKeyListener(new BackKeyListener(this));
        alert.show();
    }

    @Override
    public void onPrivacyAccepted() {
        // Saving this flag is what makes showPrivacyPolicy skip the dialog from then on.
        utilities.saveInPreferences("PRIVACY_POLICY", true);
        AnalyticsHelper.getInstance(this).TrackEvent("Privacy Policy",
                "Privacy Policy Permissions Accept", "Privacy Policy Accept", null);
    }

    /**
     * Streaming quality tiers, matched from the option labels by getStreamingParserType.
     */
    public enum ParserType {
        LOW, MEDIUM, HIGH
    }

    void showProgressDialog(Context context) {
        try {
            // Any dialog already showing is closed first, so repeated calls never stack dialogs.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new ProgressDialog(context);
            dialog.setTitle("");
            ((AlertDialog) dialog).setMessage("Please wait...");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are caught here, including the case where no dialog has been created yet.
     */
    void dismissProgressDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads remote data off the main thread and then builds the home items on the main thread.
     * Pass true to read the bundled asset JSON, or false to fetch through
     * remoteDataLoader.loadData().
     */
    public class DataLoadTask extends AsyncTask<String, Void, Void> {

        boolean cachedLoad = false;

        public DataLoadTask(boolean cachedLoad) {
            this.cachedLoad = cachedLoad;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared progressDialog field, which onPostExecute dismisses after
            // loading.
            progressDialog = ProgressDialog.show(HomeAct.this, "",
                    "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            if (cachedLoad) {
                try {
                    remoteData = remoteDataLoader.loadFromAssets(
                            jsonUrl, assetJsonName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No try here: an exception from loadData is not caught inside this method.
                remoteData = remoteDataLoader.loadData();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // When loading fails and remoteData is null, the model lists and home items are left
            // unchanged. The privacy check still runs below.
            if (remoteData != null) {
                audioModelList = remoteData.getAudios();
                moreAppsModelList = remoteData.getMoreApps();
                videoModelList = remoteData.getVideos();
                wallpaperItemList = remoteData.getWallpapers();

                buildHomeItems();
            }

            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
            }

            showPrivacyPolicy();
        }
    }

    /**
     * Fetches the version file. When the server version is newer than the stored one and the data
     * download succeeds, it stores the new version and flags the result as updated. onPostExecute
     * then applies remote ad settings and passes the result to handleVersionResult.
     */
    public class VersionCheckTask extends AsyncTask<String, Void, Void> {

        /**
         * Shadows the activity's remoteData: version data lands only here and is not seen by
         * DataLoadTask.
         */
        RemoteData remoteData;
        VersionCls verInfo;
        boolean updated = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(HomeAct.this, "", "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // The loader is created on the main thread before doInBackground runs, and the
            // activity keeps it for later tasks.
            remoteDataLoader = new RemoteDataLoader(context, "Version");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                if (utilities.isOnline(context)) {
                    remoteData = remoteDataLoader.fetchVersionData(versionJsonUrl, "Version");
                    verInfo = new VersionCls();
                    verInfo.setAndroidVersionCls(remoteData.getAndroidVersion());

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

                    // 2.0 is used when no version has been stored yet. For example, a server
                    // version of 2.5 beats it, and the first entry's version is then saved.
                    float deviceVersionCode = sp.getFloat("VERSION", 2.0f);

                    float serverVersionCode = remoteData.getVersions().get(0).version;

                    // The version is saved only after downloadData succeeds, so a failed download
                    // keeps the old number and is retried on the next check.
                    if (serverVersionCode > deviceVersionCode && remoteDataLoader.downloadData()) {
                        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        e.putFloat("VERSION", serverVersionCode);
                        e.commit();
                        updated = true;
                    }
                } else {
                    // When offline, verInfo stays null, so handleVersionResult goes to the
                    // new-songs prompt with updated false.
                    utilities.showNetworkErrotToast(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Ad and privacy settings are applied only when version data was fetched. Offline
                // or failed fetches keep the current static values.
                if (remoteData != null) {
                    applyRemoteConfig(remoteData);
                }

                handleVersionResult(verInfo, updated);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
