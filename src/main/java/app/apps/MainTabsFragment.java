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
    public DownloadedVideosFragment homeFragment;
    public DownloadedAudioFragment smartToolsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_facebooksavedfragment, container, false);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabs);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        this.viewPager.setOffscreenPageLimit(2);
        ViewPager viewPager2 = this.viewPager;
        this.homeFragment = new DownloadedVideosFragment();
        this.smartToolsFragment = new DownloadedAudioFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        getActivity();
        TabsPagerAdapter viewPageAdapter = new TabsPagerAdapter(fragmentManager);
        DownloadedVideosFragment videoFragment = this.homeFragment;
        viewPageAdapter.fragments.add(videoFragment);
        String next = "homeFrag";
        viewPageAdapter.titles.add(next);
        DownloadedAudioFragment audioFragment = this.smartToolsFragment;
        viewPageAdapter.fragments.add(audioFragment);
        next = "smartToolsFrag";
        viewPageAdapter.titles.add(next);
        viewPager2.setAdapter(viewPageAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);

        // videos tab
        LayoutInflater inflatel = LayoutInflater.from(getContext());
        LinearLayout tabOne = (LinearLayout) inflatel.inflate(R.layout.customtabtext, (ViewGroup) null);
        TextView textView = (TextView) tabOne.findViewById(R.id.tab_text);
        textView.setText("Videos");
        TabLayout.Tab tab = this.tabLayout.getTabAt(0);
        tab.setCustomView((View) tabOne);

        // audios tab
        LayoutInflater inflater3 = LayoutInflater.from(getContext());
        LinearLayout tabOne3 = (LinearLayout) inflater3.inflate(R.layout.customtabtext, (ViewGroup) null);
        TextView firstTabText = (TextView) tabOne3.findViewById(R.id.tab_text);
        firstTabText.setText("Audio");
        TabLayout.Tab tab3=this.tabLayout.getTabAt(1);
        tab3.setCustomView((View) tabOne3);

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
            if (position == 0) {
                return MainTabsFragment.this.homeFragment;
            }
            if (position != 1) {
                return null;
            }
            return MainTabsFragment.this.smartToolsFragment;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

    }
}
