// Stand-in for MagicIndicator's IPagerNavigator (no registry serves it): what a MagicIndicator shows and drives.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's onDetachFromMagicIndicator and notifyDataSetChanged.
 */
public interface IPagerNavigator {

    /** Called when the navigator is set on a MagicIndicator: build the title views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
