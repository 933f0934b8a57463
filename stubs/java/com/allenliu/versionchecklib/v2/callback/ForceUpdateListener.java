// Stand-in for CheckVersionLib v2's com.allenliu.versionchecklib.v2.callback.ForceUpdateListener.
package com.allenliu.versionchecklib.v2.callback;

/**
 * Told when the version dialog of a forced update is cancelled.
 */
public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
