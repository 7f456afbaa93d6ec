/*
 * Decides whether an Android View is a text field whose input type or content marks it as
 * sensitive. isSensitiveInput accepts only TextView instances and returns true when any check
 * matches: an input type equal to one of several fixed values, a PasswordTransformationMethod,
 * text forming a 12-19 digit number that passes the Luhn checksum, or text matching
 * Patterns.EMAIL_ADDRESS. Each check is wrapped by CrashGuard. When CrashGuard reports the class
 * or instance disabled, the check returns false; any throwable is recorded and also gives false.
 */
package app.validate;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import crash.CrashGuard;

import kotlin.text.Regex;

public final class InputFieldChecker {

    /**
     * Shared instance used by the static entry point; the checker holds no fields of its own.
     */
    public static final InputFieldChecker instance = new InputFieldChecker();

    public static final boolean isSensitiveInput(View view) {
        if (CrashGuard.isDisabled(InputFieldChecker.class)) {
            return false;
        }
        try {
            // Null and non-TextView views fail the instanceof test and give false without running
            // any check.
            return view instanceof TextView && instance.evaluateSensitiveTextView((TextView) view);
        } catch (Throwable th) {
            CrashGuard.recordError(InputFieldChecker.class, th);
            return false;
        }
    }

    private boolean evaluateSensitiveTextView(TextView textView) {
        // Checks run in this order and stop at the first match, so the text is read for the Luhn
        // test before the email test reads it again.
        if (isPasswordInputType(textView) || isLuhnValid(textView) || isPersonNameInputType(textView) || isPostalAddressInputType(textView) || isPhoneNumberInputType(textView)) {
            return true;
        }
        return isEmailInputType(textView);
    }

    private boolean isPasswordInputType(TextView textView) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            // The input type must equal the value exactly, so one carrying extra flag bits does
            // not match; the transformation check catches masked fields whatever their input type.
            return textView.getInputType() == 128 || (textView.getTransformationMethod() instanceof PasswordTransformationMethod);
        } catch (Throwable th) {
            CrashGuard.recordError(this, th);
            return false;
        }
    }

    private boolean isPostalAddressInputType(TextView textView) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 112;
        } catch (Throwable th) {
            CrashGuard.recordError(this, th);
            return false;
        }
    }

    private boolean isPersonNameInputType(TextView textView) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 96;
        } catch (Throwable th) {
            CrashGuard.recordError(this, th);
            return false;
        }
    }

    private boolean isPhoneNumberInputType(TextView textView) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            return textView.getInputType() == 3;
        } catch (Throwable th) {
            CrashGuard.recordError(this, th);
            return false;
        }
    }

    private boolean isEmailInputType(TextView textView) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            if (textView.getInputType() == 32) {
                return true;
            }
            String textAsString = TextReader.readText(textView);
            // Empty text is rejected before the pattern runs, and the whole text must be an
            // address, not merely contain one.
            return textAsString.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(textAsString).matches();
        } catch (Throwable th) {
            CrashGuard.recordError(this, th);
            return false;
        }
    }

    public final boolean isLuhnValid(TextView textView) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            String textAsString = TextReader.readText(textView);
            Regex spaceRegex = new Regex("\\s");
            String emptyString = "";
            // Removing all whitespace lets spaced groups of digits count, while dashes or other
            // separators stay and make the digit check fail.
            String digits = spaceRegex.replace(textAsString, emptyString);
            int length = digits.length();
            // Only 12 to 19 characters left after whitespace removal are tested; any other length
            // gives false.
            if (12 <= length && length < 20) {
                int check = 0;
                boolean double_any = false;
                for (int i = length - 1; -1 < i; i--) {
                    char cardDigit = digits.charAt(i);
                    // Any non-digit character ends the check with false at once.
                    if (!(Character.isDigit(cardDigit))) {
                        return false;
                    }
                    int r = Character.digit((int) cardDigit, 10);
                    if (r >= 0) {
                        // From the rightmost digit, every second digit is doubled; for 7, 14
                        // becomes (14 % 10) + 1 = 5, the same as adding its digits 1 and 4.
                        if (double_any) {
                            r = r * 2;
                            if (r > 9) {
                                r = (r % 10) + 1;
                            }
                        }
                        check = check + r;
                        double_any = !double_any;
                    } else {
                        throw new IllegalArgumentException("Char " + cardDigit + " is not a decimal digit");
                    }
                }
                // The number passes when the sum is a multiple of 10; twelve zeros sum to 0 and
                // pass.
                return check % 10 == 0;
            } else {
                return false;
            }
        } catch (Throwable th) {
            CrashGuard.recordError(this, th);
            return false;
        }
    }
}
