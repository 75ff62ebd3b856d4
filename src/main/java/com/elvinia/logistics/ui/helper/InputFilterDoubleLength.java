/*
 * An input filter for a decimal field that limits only the number of digits before and after the
 * decimal point. It builds the text an edit would produce and returns null to accept it or an
 * empty string to reject it. It does not parse the text as a number.
 */
package com.elvinia.logistics.ui.helper;

import android.text.InputFilter;
import android.text.Spanned;

import com.elvinia.logistics.utils.CommonUtil;

public class InputFilterDoubleLength implements InputFilter {
    private int totalLength;
    private int pointsLength;

    public InputFilterDoubleLength(int totalLength, int pointsLength) {
        this.totalLength = totalLength;
        this.pointsLength = pointsLength;
    }

    public InputFilterDoubleLength(String totalLength, String pointsLength) {
        this.totalLength = Integer.parseInt(totalLength);
        // Integer.parseInt throws NumberFormatException here if either limit is not a number.
        this.pointsLength = Integer.parseInt(pointsLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();

            if (isValid(newVal)) {
                return null;
            }

        } catch (NumberFormatException nfe) {
        }
        // Reached on rejection, including when a NumberFormatException was caught while checking.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    private boolean isValid(String str) {
        boolean isValid = true;
        if (CommonUtil.checkIfNull(str)) {
            // Empty input is accepted
        } else {
            String[] splits = str.toString().split("\\.");
            // Input made only of dots splits into nothing
            if (splits.length == 0) {
                return false;
            }
            int length = splits[0].length();
            str = String.valueOf(str);
            // One character beyond the two limits is allowed for the decimal point, and then each
            // part is checked: with limits 3 and 2, "1234" fails on its integer part.
            if (str.length() - 1 > totalLength + pointsLength) {
                isValid = false;
            } else if (splits[0].length() > totalLength || (splits.length > 1 && splits[1].length() > pointsLength)) {
                isValid = false;
            }
        }
        return isValid;
    }
}
