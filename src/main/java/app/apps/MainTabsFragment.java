/*
 * Builds a two-tab screen whose ViewPager pages are a DownloadedVideosFragment and a
 * DownloadedAudioFragment, hosted by the child fragment manager. setupWithViewPager links the tabs
 * to the pager first. Only after that link exists are the customtabtext views, labelled Videos and
 * Audio, set on tabs 0 and 1. TabsPagerAdapter takes its page count from its fragments list but
 * returns pages from the outer fragment's fields, so the two must stay in step.
 */
package app.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pk.garteno.allvideodownloader.R;

public class MainTabsFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public DownloadedVideosFragment videosFragment;
    public DownloadedAudioFragment audioFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_facebooksavedfragment, container, false);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabs);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both pages created the whole time.
        this.viewPager.setOffscreenPageLimit(2);
        ViewPager viewPager2 = this.viewPager;
        this.videosFragment = new DownloadedVideosFragment();
        this.audioFragment = new DownloadedAudioFragment();
        // The child manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        getActivity();
        TabsPagerAdapter viewPageAdapter = new TabsPagerAdapter(fragmentManager);
        DownloadedVideosFragment videoFragment = this.videosFragment;
        viewPageAdapter.fragments.add(videoFragment);
        String next = "homeFrag";
        viewPageAdapter.titles.add(next);
        DownloadedAudioFragment audioFragment = this.audioFragment;
        viewPageAdapter.fragments.add(audioFragment);
        next = "smartToolsFrag";
        viewPageAdapter.titles.add(next);
        viewPager2.setAdapter(viewPageAdapter);
        // This creates one tab per adapter page. It must come before the getTabAt calls below,
        // which would return null before any tabs exist.
        this.tabLayout.setupWithViewPager(this.viewPager);

        // videos tab
        LayoutInflater videosInflater = LayoutInflater.from(getContext());
        // The view is inflated with a null parent, so the root layout parameters from
        // customtabtext are not applied.
        LinearLayout videosTabView = (LinearLayout) videosInflater.inflate(R.layout.customtabtext, (ViewGroup) null);
        TextView videosTabText = (TextView) videosTabView.findViewById(R.id.tab_text);
        videosTabText.setText("Videos");
        TabLayout.Tab videosTab = this.tabLayout.getTabAt(0);
        videosTab.setCustomView((View) videosTabView);

        // audios tab
        LayoutInflater audioInflater = LayoutInflater.from(getContext());
        LinearLayout audioTabView = (LinearLayout) audioInflater.inflate(R.layout.customtabtext, (ViewGroup) null);
        TextView audioTabText = (TextView) audioTabView.findViewById(R.id.tab_text);
        audioTabText.setText("Audio");
        TabLayout.Tab audioTab=this.tabLayout.getTabAt(1);
        audioTab.setCustomView((View) audioTabView);

        return inflate;
    }

    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to the outer fields, not to the fragments list. Any other
            // position returns null, which getCount keeps out of reach while fragments holds two
            // entries.
            if (position == 0) {
                return MainTabsFragment.this.videosFragment;
            }
            if (position != 1) {
                return null;
            }
            return MainTabsFragment.this.audioFragment;
        }

        @Override
        public int getCount() {
            // The count comes from fragments, so adding a page there without a matching case in
            // getItem would give ViewPager a null fragment.
            return this.fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages never move or disappear, so a data change keeps the existing fragments in
            // place.
            return POSITION_UNCHANGED;
        }

    }
}
