// Stand-in for CheckVersionLib v2's com.allenliu.versionchecklib.v2.AllenVersionChecker: starts and cancels update downloads.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private DownloadBuilder mission;

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * A mission that shows the version dialog for the data and, when its commit button is pressed,
     * downloads data's URL (no version request of its own).
     */
    public DownloadBuilder downloadOnly(UIData data) {
        mission = new DownloadBuilder(data);
        return mission;
    }

    /**
     * Stops the download under way and closes its dialog.
     */
    public void cancelAllMission() {
        if (mission != null) {
            mission.cancel();
            mission = null;
        }
    }
}
