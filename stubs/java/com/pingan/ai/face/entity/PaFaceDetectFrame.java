// Stand-in for the face SDK's detected frame: the frame's JPEG in Base64 and its SHA-256 digest (hex).
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {
    public String imageBase64;
    public String imageDigest;
}
