// Stand-in for the face SDK's detector settings: the extension map (qualityThr, resizeWidth) given through the builder.
package com.pingan.ai.face.control;

import java.util.HashMap;
import java.util.Map;

public class LiveFaceConfig {
    private final Map<String, String> extensionMap;

    private LiveFaceConfig(Map<String, String> extensionMap) {
        this.extensionMap = extensionMap;
    }

    public Map<String, String> getExtensionMap() {
        return extensionMap;
    }

    public static class LiveFaceConfigBuilder {
        private final Map<String, String> extensionMap = new HashMap<>();

        public LiveFaceConfigBuilder extensionMap(Map<String, String> map) {
            extensionMap.putAll(map);
            return this;
        }

        public LiveFaceConfig build() {
            return new LiveFaceConfig(extensionMap);
        }
    }
}
