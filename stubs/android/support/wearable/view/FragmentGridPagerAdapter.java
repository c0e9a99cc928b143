// Stand-in for the Wear UI library's android.support.wearable.view.FragmentGridPagerAdapter
// (com.google.android.support:wearable is not served here). It gives GridViewPager a fragment and
// a background for each page of a grid of rows, and the FragmentManager that adds them.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;

public abstract class FragmentGridPagerAdapter {

    final FragmentManager fragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int column);

    public abstract Drawable getBackgroundForPage(int row, int column);

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);
}
