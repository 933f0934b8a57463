/*
 * A fluent builder that collects settings in package-private fields and then hands itself to the
 * owning SignSeekBar in build(). The fields keep their values between calls, so the setters can be
 * applied in any order and only the ones called change anything.
 */
package com.ralvonix.luoyiban.widget.seekbar;

/**
 * Settings of a SignSeekBar, from SignSeekBar.getConfigBuilder(); build() applies them to it.
 */
public class SignConfigBuilder {
    /**
     * These fields are package-private so that SignSeekBar can read them directly when build
     * passes the builder over.
     */
    float min;
    float max;
    int sectionCount;
    int trackColor;
    int secondTrackColor;
    int thumbColor;
    int sectionTextColor;
    /** sp */
    int sectionTextSize;
    int sectionTextPosition;
    private final SignSeekBar signSeekBar;

    /**
     * This is not public; only code in this package, such as SignSeekBar, creates a builder bound
     * to its bar.
     */
    SignConfigBuilder(SignSeekBar signSeekBar) {
        this.signSeekBar = signSeekBar;
    }

    public SignConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder sectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public SignConfigBuilder trackColor(int trackColor) {
        this.trackColor = trackColor;
        return this;
    }

    public SignConfigBuilder secondTrackColor(int secondTrackColor) {
        this.secondTrackColor = secondTrackColor;
        return this;
    }

    public SignConfigBuilder thumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    public SignConfigBuilder sectionTextColor(int sectionTextColor) {
        this.sectionTextColor = sectionTextColor;
        return this;
    }

    public SignConfigBuilder sectionTextSize(int sectionTextSize) {
        this.sectionTextSize = sectionTextSize;
        return this;
    }

    /**
     * @param sectionTextPosition SignSeekBar.TEXT_POSITION_BELOW_SECTION_MARK (2) labels every mark;
     *                            any other value labels only both ends
     */
    public SignConfigBuilder sectionTextPosition(int sectionTextPosition) {
        this.sectionTextPosition = sectionTextPosition;
        return this;
    }

    public void build() {
        // Nothing is applied until this call; the setters before it only store values.
        signSeekBar.config(this);
    }
}
