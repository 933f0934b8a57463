// Stand-in for MagicIndicator's CommonNavigatorAdapter (no registry serves it): the titles and the indicator of a
// CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Lacks the library's notifyDataSetChanged and data-set observer registration.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view (a View) of one page. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The view drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
