package com.quanotor.partner.zg.common_lib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal number typed into an EditText within integerDigits digits before the point and
 * decimalDigits after it; extra digits are dropped and a leading point gets a "0" before it.
 * Example with (edit, 10, 2): "12.345" becomes "12.34", ".5" becomes "0.5".
 */
public class DecimalInputWatcher implements TextWatcher {

    private final int integerDigits;
    private final int decimalDigits;

    public DecimalInputWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit below fires this watcher again, which then checks the shortened text.
        String text = s.toString();
        int point = text.indexOf('.');
        int integerLength = point < 0 ? text.length() : point;
        if (integerLength > integerDigits) {
            s.delete(integerDigits, integerLength);
        } else if (point >= 0 && text.length() - point - 1 > decimalDigits) {
            s.delete(point + 1 + decimalDigits, text.length());
        } else if (point == 0) {
            s.insert(0, "0");
        }
    }
}
