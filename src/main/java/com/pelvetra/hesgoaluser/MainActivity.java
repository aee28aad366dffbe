/*
 * Drives the main screen: a drawer and toolbar, a three-tab pager of news, ranking and live lists,
 * a subcategory image slider, and bottom buttons that swap fragments into frameID. onCreate builds
 * the views and tabs with empty lists. getLiveData then fetches categories and, whether that
 * succeeds or fails, chains getSubcategory and getNewsData, whose callbacks rebuild the tabs and
 * stop the refresh spinner. onResume checks a Firebase version code against APP_VERSION_CODE and
 * sets up an interstitial ad, which onClick(String) may show while it launches PlayerActivity. The
 * field fragment is shared by the drawer, the buttons and the click callbacks.
 */
package com.pelvetra.hesgoaluser;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelvetra.hesgoaluser.adapters.LiveAdapter;
import com.pelvetra.hesgoaluser.adapters.NewsAdapter;
import com.pelvetra.hesgoaluser.adapters.PlayerInterface;
import com.pelvetra.hesgoaluser.adapters.SliderAdapter;
import com.pelvetra.hesgoaluser.adapters.TabAdapter;
import com.pelvetra.hesgoaluser.fragments.AboutFragment;
import com.pelvetra.hesgoaluser.fragments.LiveFragment;
import com.pelvetra.hesgoaluser.fragments.NewsFragment;
import com.pelvetra.hesgoaluser.fragments.NewsViewFragment;
import com.pelvetra.hesgoaluser.fragments.SubcategoryFragment;
import com.pelvetra.hesgoaluser.fragments.TeamRankFragment;
import com.pelvetra.hesgoaluser.models.Category;
import com.pelvetra.hesgoaluser.models.CategoryList;
import com.pelvetra.hesgoaluser.models.NewsModel;
import com.pelvetra.hesgoaluser.models.SubRootModel;
import com.pelvetra.hesgoaluser.models.Subcategory;
import com.pelvetra.hesgoaluser.models.UpdateMessageModel;
import com.pelvetra.hesgoaluser.network.NetworkCall;
import com.pelvetra.hesgoaluser.network.ResponseCallback;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NewsAdapter.NewsClick, LiveAdapter.LiveClick, PlayerInterface {

    private Toolbar toolbar;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Last fragment placed in frameID by the drawer, the live or about button, or a click
     * callback; the home button removes it again.
     */
    private Fragment fragment = null;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabAdapter tabAdapter;

    private Button homeBtn;
    private Button liveBtn;
    private Button aboutBtn;
    private ImageView progressImage;

    private SliderView sliderView;

    /**
     * Each fetch replaces these lists by reference rather than refilling them, so fragments built
     * earlier keep the old list and only fragments built afterwards see the new one.
     */
    private List<Subcategory> subcategoryList;

    private List<NewsModel> newsModelList;
    private List<CategoryList> categoryLists;

    private SwipeRefreshLayout refreshLayout;

    private RelativeLayout sliderRelative;

    // For Updating Apps
    private DatabaseReference databaseReference;
    /**
     * Compared with the versionCode string stored at Database/appUpdate; only a remote value above
     * this number opens UpdateDialogBox.
     */
    private static final int APP_VERSION_CODE = 1;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since they look views up in this layout.
        setContentView(R.layout.activity_main);

        AudienceNetworkAds.initialize(this);

        // keepSynced keeps this node cached and updated locally, so the single read in
        // checkAppUpdate can be answered from the cache.
        databaseReference = FirebaseDatabase.getInstance().getReference("Database");
        databaseReference.keepSynced(true);

        FirebaseApp.initializeApp(this);
        // Lets this device receive Firebase Cloud Messaging messages sent to the General topic.
        FirebaseMessaging.getInstance().subscribeToTopic("General");

        // The lists start empty because setTabLayout passes them to the first fragments before any
        // data has arrived.
        newsModelList = new ArrayList<>();
        categoryLists = new ArrayList<>();
        subcategoryList = new ArrayList<>();

        sliderView = findViewById(R.id.imageSlider);
        refreshLayout = findViewById(R.id.swipeLayoutID);

        // A pull re-runs the whole fetch chain; the callbacks in getNewsData turn the spinner off
        // again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveData();
            }
        });

        tabLayout = findViewById(R.id.tabLayoutID);
        viewPager = findViewById(R.id.tabViewPagerID);
        homeBtn = findViewById(R.id.homeButtonID);
        liveBtn = findViewById(R.id.liveButtonID);
        aboutBtn = findViewById(R.id.aboutButtonID);
        sliderRelative = findViewById(R.id.sliderRelativeID);
        homeBtn.setOnClickListener(this);
        liveBtn.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);

        progressImage = findViewById(R.id.progressImageID);
        // The animated GIF serves as the loading indicator until getSubcategory finishes.
        Glide.with(this)
                .asGif()
                .load(R.drawable.progress_icon)
                .into(progressImage);

        // Tabs are built now with empty lists, so the screen can be used before the network
        // answers.
        setTabLayout();

        navSetUp();

        getLiveData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the player or the browser checks the version
        // again. The ad loads once, as dismissing it resumes the activity too.
        checkAppUpdate();
        if (interstitialAd == null) adInit();
    }

    private void checkAppUpdate() {

        // A single read rather than a lasting listener, so each onResume triggers exactly one
        // check.
        databaseReference.child("appUpdate").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // A missing node makes getValue return null, and the getVersionCode call then
                    // throws. That, like a non-numeric version, lands in the empty catch, so no
                    // dialog appears.
                    UpdateMessageModel updateMessageModel = dataSnapshot.getValue(UpdateMessageModel.class);

                    if (updateMessageModel.getVersionCode() != null && !updateMessageModel.getVersionCode().isEmpty()) {
                        int versionCode = Integer.parseInt(updateMessageModel.getVersionCode());

                        // Example: a remote "2" parses to 2, which is above 1, so the dialog
                        // opens; "1" or "0" shows nothing.
                        if (versionCode > APP_VERSION_CODE) {
                            UpdateDialogBox dialogBox = new UpdateDialogBox(MainActivity.this, updateMessageModel.getAppUrl());
                            // The transparent window background lets the layout's own shape show
                            // through. Outside touches are ignored, and UpdateDialogBox ignores
                            // back, so neither closes the dialog.
                            dialogBox.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialogBox.setCanceledOnTouchOutside(false);
                            dialogBox.show();
                        }
                    }
                }catch (Exception e)
                {
                }

            }

            // A failed read is ignored, and no dialog is shown.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void adInit()
    {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Load a new interstitial.
        interstitialAd.loadAd();
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.i("myAdd", "onError: "+adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.i("myAdd", "onAdLoaded: ");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.i("myAdd", "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.i("myAdd", "onLoggingImpression: ");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.i("myAdd", "onInterstitialDisplayed: ");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed callback
                Log.i("myAdd", "onInterstitialDismissed: ");
            }
        };

        // This load carries the listener, so the callbacks above fire for it.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void getSubcategory() {
        new NetworkCall().getSubcategory(new ResponseCallback<SubRootModel>() {
            @Override
            public void onSuccess(SubRootModel model) {

                // Later SubcategoryFragments and the slider get this list; fragments made before
                // keep the old one.
                subcategoryList = model.getSubcategory();

                // For a null or empty list, sliderRelative is made visible and the slider is left
                // unconfigured. Otherwise sliderRelative is hidden and the slider is set up and
                // started.
                if (subcategoryList == null || subcategoryList.size() < 1) {
                    sliderRelative.setVisibility(View.VISIBLE);
                } else {

                    sliderRelative.setVisibility(View.GONE);

                    SliderAdapter sliderAdapter = new SliderAdapter(MainActivity.this, subcategoryList, MainActivity.this);

                    sliderView.setSliderAdapter(sliderAdapter);
                    sliderView.setIndicatorAnimation(IndicatorAnimations.WORM);
                    sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                    sliderView.setAutoCycleDirection(2);
                    sliderView.setIndicatorSelectedColor(Color.WHITE);
                    sliderView.setIndicatorUnselectedColor(Color.GRAY);
                    sliderView.setScrollTimeInSec(6); //set scroll delay in seconds
                    sliderView.startAutoCycle();

                }

                // The loading GIF is hidden here and on error.
                progressImage.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable error) {
                progressImage.setVisibility(View.GONE);
            }
        });
    }

    private void setTabLayout() {

        // Each call builds a fresh adapter and fresh fragments from the current list fields; this
        // is how refetched data reaches the tabs.
        tabAdapter = new TabAdapter(getSupportFragmentManager());

        tabAdapter.addFragment(new NewsFragment(this, newsModelList), "News");
        tabAdapter.addFragment(new TeamRankFragment(), "Ranking");
        tabAdapter.addFragment(new LiveFragment(categoryLists, MainActivity.this), "Live");

        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter, and keeps
        // tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void getNewsData() {

        new NetworkCall().getNewsData(new ResponseCallback<List<NewsModel>>() {
            @Override
            public void onSuccess(List<NewsModel> newsModels) {

                // Reassigned before setTabLayout, so the rebuilt NewsFragment receives the new
                // list.
                newsModelList = newsModels;

                setTabLayout();
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(Throwable error) {

                // On error the tabs are still rebuilt with the previous lists, and the spinner
                // stops either way.
                setTabLayout();
                refreshLayout.setRefreshing(false);

            }
        });

    }

    private void getLiveData() {

        new NetworkCall().getCategory(new ResponseCallback<Category>() {
            @Override
            public void onSuccess(Category category) {

                // Stored before the chained calls, so the setTabLayout that getNewsData runs later
                // gives LiveFragment these categories.
                categoryLists = category.getCategory();

                getSubcategory();

                getNewsData();

            }

            @Override
            public void onError(Throwable error) {

                // On error categoryLists keeps its previous value. Subcategories and news are
                // still fetched, so the loading GIF and the spinner are still cleared.
                getSubcategory();

                getNewsData();

            }
        });

    }

    private void navSetUp() {

        drawerLayout = findViewById(R.id.drawerID);
        toolbar = findViewById(R.id.toolBarID);
        navigationView = findViewById(R.id.navigationViewID);

        setSupportActionBar(toolbar);
        // The toggle ties the drawer to the toolbar's navigation icon; syncState matches the icon
        // to whether the drawer is open.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // An id with no case leaves fragment as it was, so the replace below reuses the
                // last fragment shown.
                switch (menuItem.getItemId()) {

                    case R.id.newsID:

                        drawerLayout.closeDrawers();
                        // Built from the current newsModelList, so it shows whatever the last
                        // fetch stored.
                        fragment = new NewsFragment(MainActivity.this, newsModelList);

                        break;

                    case R.id.ratingID:

                        drawerLayout.closeDrawers();
                        fragment = new TeamRankFragment();

                        break;

                    case R.id.liveID:

                        drawerLayout.closeDrawers();
                        fragment = new LiveFragment(categoryLists, MainActivity.this);

                        break;

                    case R.id.aboutID:

                        drawerLayout.closeDrawers();
                        fragment = new AboutFragment();

                        break;

                }

                fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out);
                // The back stack entry lets the back key undo this replacement.
                fragmentTransaction.replace(R.id.frameID, fragment).addToBackStack(null).commit();

                // Returning false leaves the menu item unhighlighted in the drawer.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {

        // One transaction per click, committed at the end even when no branch matched.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (v.getId() == R.id.homeButtonID) {
            // Removal is skipped when nothing has been placed in frameID yet.
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }

            // Each branch styles its own button as selected (shape_button, white text) and the
            // other two as unselected (transparent, black).
            homeBtn.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.shape_button));
            homeBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            liveBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            liveBtn.setTextColor(getResources().getColor(R.color.colorBlack));
            aboutBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            aboutBtn.setTextColor(getResources().getColor(R.color.colorBlack));
        } else if (v.getId() == R.id.liveButtonID) {

            fragment = new LiveFragment(categoryLists, MainActivity.this);
            // Unlike drawer picks, button swaps are not added to the back stack, so back does not
            // undo them.
            fragmentTransaction.replace(R.id.frameID, fragment);

            liveBtn.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.shape_button));
            liveBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            homeBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            homeBtn.setTextColor(getResources().getColor(R.color.colorBlack));
            aboutBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            aboutBtn.setTextColor(getResources().getColor(R.color.colorBlack));
        } else if (v.getId() == R.id.aboutButtonID) {

            fragment = new AboutFragment();
            fragmentTransaction.replace(R.id.frameID, fragment);

            aboutBtn.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.shape_button));
            aboutBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            homeBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            homeBtn.setTextColor(getResources().getColor(R.color.colorBlack));
            liveBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            liveBtn.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        fragmentTransaction.commit();

    }

    /**
     * A news item click opens the article in frameID, stacked so that back returns to the list.
     */
    @Override
    public void onClick(NewsModel newsModel) {

        fragment = new NewsViewFragment(newsModel);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out)
                .replace(R.id.frameID, fragment).addToBackStack(null).commit();

    }

    @Override
    public void onLiveClick(String category) {
        // The fragment gets the whole subcategory list together with the chosen category name.
        fragment = new SubcategoryFragment(subcategoryList, category, this);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out)
                .replace(R.id.frameID, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onClick(String url) {

        // Every branch launches PlayerActivity with the URL as the extra "url"; they differ only
        // in whether the interstitial is shown as well.
        if(interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Log.i("myAdd", "onClick: null or not load");
            startActivity(new Intent(MainActivity.this, PlayerActivity.class)
                    .putExtra("url", url));
            return;
        }
        // An invalidated ad can no longer be shown, so the player opens on its own.
        if (interstitialAd.isAdInvalidated()) {
            Log.i("myAdd", "onClick: ");

            startActivity(new Intent(MainActivity.this, PlayerActivity.class)
                    .putExtra("url", url));
        } else {
            // The ad opens over the player, which shows once the ad is dismissed.
            startActivity(new Intent(MainActivity.this, PlayerActivity.class)
                    .putExtra("url", url));
            interstitialAd.show();
        }

    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity goes; the field is null if adInit never ran.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
