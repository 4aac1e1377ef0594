/*
 * Shows two swipeable tabs through a pager adapter that serves fragments and titles from two
 * parallel lists. The first tab is a StatusFilesFragment titled "Whatsapp", and the second is a
 * WhatsAppBusinessStatusFragment titled "BusinessWP". Back and bottom-navigation clicks go to
 * listener objects given this activity, back also returns to MainActivity, and a banner ad is
 * loaded at creation.
 */
package pk.garteno.allvideodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.apps.StatusFilesFragment;
import app.apps.WhatsAppBusinessStatusFragment;
import app.listeners.WhatsappBackListener;
import app.listeners.WhatsappNavigationListener;

import pk.garteno.allvideodownloader.R;

public class Whatsapp extends AppCompatActivity {
    public Whatsapp whatsappActivity;
    public ImageView backImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then starts MainActivity and finishes this screen.
        getOnBackPressedDispatcher().onBackPressed();
        this.startActivity(new Intent(Whatsapp.this, MainActivity.class));
        finish();
    }

    /**
     * Pages come from fragments and tab labels from titles by the same index, so both lists must
     * be filled in step. getCount uses only fragments, so a missing title makes getPageTitle throw
     * IndexOutOfBoundsException.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        /**
         * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
         * state; the others stop at started.
         */
        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        // number of pages
        @Override
        public int getCount() {
            return this.fragments.size();
        }

        // tab title of a page
        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        // fragment of a page
        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        // Must run before the pager and tab layout are used below.
        initViews();
        this.whatsappActivity = this;
        this.bottomNavigation = findViewById(R.id.navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(new WhatsappNavigationListener(this));
        TabPagerAdapter adapter = new TabPagerAdapter(this.whatsappActivity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        StatusFilesFragment statusFilesFragment = new StatusFilesFragment();
        adapter.fragments.add(statusFilesFragment);
        adapter.titles.add("Whatsapp");
        WhatsAppBusinessStatusFragment whatsAppBusinessStatusFragment = new WhatsAppBusinessStatusFragment();
        adapter.fragments.add(whatsAppBusinessStatusFragment);
        adapter.titles.add("BusinessWP");
        viewPager.setAdapter(adapter);
        // Keeps one page alive on each side of the current one, which with two pages keeps both.
        viewPager.setOffscreenPageLimit(1);
        // Creates one tab per page, labelled by getPageTitle, and keeps tab and page selection in
        // sync.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.backImage.setOnClickListener(new WhatsappBackListener(this));
        initViews();
        AdView bannerAd = (AdView) this.findViewById(R.id.wa_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);


    }

    public final void initViews() {
        this.backImage = this.findViewById(R.id.imBack);
        this.tabLayout = this.findViewById(R.id.tabs);
        this.viewPager = this.findViewById(R.id.viewpager);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.whatsappActivity = this;
    }
}
