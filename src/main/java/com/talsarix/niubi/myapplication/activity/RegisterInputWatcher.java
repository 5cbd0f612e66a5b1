package com.talsarix.niubi.myapplication.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one of the register inputs (0 username, 1 password, 2 email, 3 code) and refreshes the
 * register button after every change.
 */
public final class RegisterInputWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final int field;

    public RegisterInputWatcher(RegisterActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        RegisterActivity.updateRegisterButton(activity);
    }
}
