/*
 * Holds the register screen's views. They are handed in ready-made by the constructor rather than
 * looked up here, so whoever builds the binding decides which view goes into each field.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the register screen (layout activity_register), in the order RegisterActivity looks
 * them up.
 */
public final class RegisterBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final ImageView agreeCheck;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final TextView registerButton;
    public final TextView loginLink;
    public final MaterialButton sendCodeButton;
    public final EditText usernameInput;
    public final EditText codeInput;

    /**
     * Stores each argument as given, with no null checks. The parameters follow the field order,
     * so swapping two of the EditText arguments still compiles but binds the wrong inputs, such as
     * emailInput and passwordInput.
     */
    public RegisterBinding(ConstraintLayout rootView, ImageView backButton, ImageView agreeCheck,
            EditText emailInput, EditText passwordInput, TextView registerButton, TextView loginLink,
            MaterialButton sendCodeButton, EditText usernameInput, EditText codeInput) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.agreeCheck = agreeCheck;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.registerButton = registerButton;
        this.loginLink = loginLink;
        this.sendCodeButton = sendCodeButton;
        this.usernameInput = usernameInput;
        this.codeInput = codeInput;
    }
}
