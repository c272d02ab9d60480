/*
 * Validates an email text field. The constructor wraps the view in a TypedInputView fed by the
 * inherited text watcher, and that watcher's delayed timer in TextFieldPresenter later calls
 * validate. validate skips empty input, matches the typed text against a fixed regular expression,
 * and reports either success with the EMAIL type or a localized error through the listener. After
 * onRelease the presenter holds no input field.
 */
package app.auth.forms;

import android.text.TextUtils;
import android.view.View;

import co.drasalix.gallara.application.App;

import java.util.regex.Pattern;

import app.resources.StringResourceIds;
import app.ui3.CommonUtils;
import input.TypedInputView;

public class EmailFieldPresenter extends TextFieldPresenter {

    private static String emailRegex = "\\A(|(([A-Za-z0-9]+_+)|([A-Za-z0-9]+\\-+)|([A-Za-z0-9]+\\.+)|([A-Za-z0-9]+\\++))*[A-Za-z0-9]+@((\\w+\\-+)|(\\w+\\.))*\\w{1,63}\\.[a-zA-Z]{2,6})+\\z";

    private TypedInputView inputField;


    public EmailFieldPresenter(View input) {
        if(!CommonUtils.isViewCorrect(input, StringResourceIds.tag_custom_input_layout)) {
            // If the view fails the tag check, inputField stays null, so validate and onRelease
            // skip it.
            return;
        }
        this.inputField = new TypedInputView(input, textWatcher);
    }

    private static boolean matchesEmail(String s) {
        Pattern pattern = Pattern.compile(emailRegex);
        return pattern.matcher(s).matches();
    }

    @Override
    protected void validate() {
        if (inputField == null || TextUtils
                .isEmpty(inputField.getTyped())) {
            return;
        }

        if (matchesEmail(inputField.getTyped())) {
            showSuccess(EMAIL, inputField.getTyped());
        } else {
            showError(App.getContext().getString(StringResourceIds.forgotpw_email_invalid_errormsg));
        }

    }

    @Override
    public void onRelease() {
        super.onRelease();
        if(inputField != null) {
            inputField.onRelease();
        }
        inputField = null;
    }
}
