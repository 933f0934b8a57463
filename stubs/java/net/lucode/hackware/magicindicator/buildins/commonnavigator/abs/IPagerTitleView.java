// Stand-in for MagicIndicator's IPagerTitleView (no registry serves it): a title view the CommonNavigator marks as
// the pages scroll. A percent of 1 means fully entered (selected) or fully left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
