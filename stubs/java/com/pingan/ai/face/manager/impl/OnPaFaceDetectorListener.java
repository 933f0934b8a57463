// Stand-in for the face SDK's detector listener: the callbacks PaFaceDetectorManager delivers on the main thread; subclasses override what they need.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.util.List;

public class OnPaFaceDetectorListener {
    public void onDetectFaceInfo(int state, PaFaceDetectFrame face) {
    }

    public void onInterruptError(int code, List<PaFaceDetectFrame> faces) {
    }

    public void onDetectComplete(int state, PaFaceDetectFrame[] faceList) {
    }

    public void onDetectMotionTips(int motionId) {
    }

    public void onDetectMotionDone(int motionId) {
    }

    public void onDetectTips(int tipsId, PaFaceDetectFrame face) {
    }
}
