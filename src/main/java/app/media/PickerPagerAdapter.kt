package app.media

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.picker.MediaFolderFragment
import app.picker.PickerFragment
import com.video.compress.and.convert.media.PickerActivity

/**
 * The picker's two pages: 0 the flat media list (PickerFragment), 1 the folders
 * (MediaFolderFragment). ViewPager2 tags them "f0" and "f1", which PickerActivity's
 * getImageFragment/getVideoFragment look up.
 */
class PickerPagerAdapter(activity: PickerActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) PickerFragment.newInstance() else MediaFolderFragment.newInstance()
}
