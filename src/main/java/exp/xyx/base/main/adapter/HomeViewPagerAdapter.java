/*
 * Feeds the home ViewPager with fragments built from a list of page configs, one page for each
 * config in list order.
 */
package exp.xyx.base.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import exp.xyx.base.main.config.IHomeUIConfig;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGER_SIZE = 2;
    private final List<IHomeUIConfig> mHomeUIConfigs;

    public HomeViewPagerAdapter(FragmentManager fm, List<IHomeUIConfig> homeUIConfigs) {
        // With this behavior only the current page's fragment reaches RESUMED; the other pages
        // stop at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mHomeUIConfigs = homeUIConfigs;
    }

    @Override
    public Fragment getItem(int position) {
        // Runs again whenever a page's fragment has to be rebuilt, and each call creates a new
        // fragment from the config at that index with its position-specific arguments.
        IHomeUIConfig homeUIConfig = mHomeUIConfigs.get(position);
        return homeUIConfig.newInstance(homeUIConfig.getArguments(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mHomeUIConfigs != null ? mHomeUIConfigs.size() : 0;
    }
}
