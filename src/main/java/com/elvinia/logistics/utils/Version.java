package com.elvinia.logistics.utils;

/**
 * A dotted version such as "1.2.10", compared part by part as numbers: "1.10" is newer than
 * "1.9", and missing parts count as 0, so "1.2" equals "1.2.0".
 */
public class Version implements Comparable<Version> {

    private String version;

    /**
     * Throws IllegalArgumentException for null or for text that is not digits separated by dots.
     */
    public Version(String version) {
        if (version == null || !version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
        this.version = version;
    }

    @Override
    public int compareTo(Version that) {
        String[] thisParts = version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart != thatPart) {
                return thisPart < thatPart ? -1 : 1;
            }
        }
        return 0;
    }
}
