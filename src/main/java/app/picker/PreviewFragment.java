package app.picker;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.picker.adapter.PreviewPagerAdapter;

/**
 * The picker's preview page: its pager and adapter, position the shown item; hasOffset when the
 * grid behind it starts with the camera entry, so grid index = position + 1.
 */
public class PreviewFragment extends Fragment {
    public PreviewPagerAdapter adapter;
    public ViewPager2 viewPager;
    public int position;
    public boolean hasOffset;
}
