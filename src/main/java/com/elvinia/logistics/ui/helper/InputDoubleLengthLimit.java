/*
 * An input filter for a decimal text field. It rejects any edit whose resulting text has too many
 * integer or fraction digits, does not parse as a double, or falls outside a min–max range. filter
 * builds the text the edit would produce and the private checks judge it. A lone "-" is let
 * through so that a negative number can be typed.
 */
package com.elvinia.logistics.ui.helper;

import android.text.InputFilter;
import android.text.Spanned;

import com.elvinia.logistics.utils.CommonUtil;

public class InputDoubleLengthLimit implements InputFilter {
    private int totalLength;
    private int pointsLength;
    private double minValue;
    private double maxValue;

    public InputDoubleLengthLimit(int totalLength, int pointsLength, double minValue, double maxValue) {
        this.totalLength = totalLength;
        this.pointsLength = pointsLength;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public InputDoubleLengthLimit(String totalLength, String pointsLength) {
        this.totalLength = Integer.parseInt(totalLength);
        this.pointsLength = Integer.parseInt(pointsLength);
        // Parses both limits with Integer.parseInt and leaves the range effectively unbounded.
        this.minValue = -Double.MAX_VALUE;
        this.maxValue = Double.MAX_VALUE;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the replacement between the kept prefix and suffix of the current text; typing 5
        // after "12." gives "12.5".
        String filterValue = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
        if (!isValid(filterValue) || !checkValidNumber(filterValue) || !(filterValue.equalsIgnoreCase("-") || isInRange(minValue, maxValue, Double.valueOf(filterValue)))) {
            filterValue = "";
        } else {
            // Returning null keeps the edit as typed, while the empty string discards it.
            filterValue = null;
        }
        return filterValue;
    }

    private boolean checkValidNumber(String str) {
        boolean valid = true;
        try {
            if (!str.equalsIgnoreCase("-")) {
                Double.valueOf(str);
            }
        } catch (NumberFormatException nfe) {
            valid = false;
        }
        return valid;
    }

    private boolean isInRange(double a, double b, double c) {
        boolean valid = true;
        // The bounds can be passed in either order: with a=10 and b=0, c=5 is checked against
        // 0..10.
        if (b > a) {
            if (!(c >= a && c <= b)) {
                valid = false;
            }
        } else {
            if (!(c >= b && c <= a)) {
                valid = false;
            }
        }
        return valid;
    }

    private boolean isValid(String target) {
        boolean isValid = true;
        CommonUtil.logI("isValid==>", "target==>" + target);
        if (CommonUtil.checkIfNull(target)) {
            CommonUtil.logI("isValid==>", "checkIfNull==>" + target);
            // Empty input is accepted
        } else {
            String[] splits = target.toString().split("\\.");
            String str = String.valueOf(target);
            // One extra character is allowed for the decimal point: with totalLength 5 and
            // pointsLength 2, "123456.78" gives 9-1 = 8 > 7 and is rejected.
            if (str.length() - 1 > totalLength + pointsLength) {
                isValid = false;
            } else {
                if (splits != null && splits.length > 0) {
                    CommonUtil.logI("isValid==>", "isValid first if==>" + target);
                    // A leading minus sign counts toward the integer part; with pointsLength 2,
                    // "12.345" fails on its three fraction digits.
                    if (splits[0].length() > totalLength || (splits.length > 1 && splits[1].length() > pointsLength)) {
                        CommonUtil.logI("isValid==>", "isValid second if==>" + target);
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }
            }
        }
        return isValid;
    }
}
