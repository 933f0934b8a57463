// Stand-in for the SDK camera's frame callback: one NV21 frame per call.
package essclib.pingan.ai.cameraview.impl;

public interface PreviewCallback {
    void onPreviewFrame(byte[] data);
}
