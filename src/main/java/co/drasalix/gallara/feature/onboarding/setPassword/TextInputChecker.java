/*
 * Validates the password and confirmation fields each time check is invoked. Fields with 1 to 7
 * characters are marked wrong and reported through the inherited onError with the length message;
 * once every field is filled and long enough, the fields are compared, and a mismatch marks all of
 * them wrong while a match marks them correct and passes state 1 with the first field's text to
 * the inherited onSuccess.
 */
package co.drasalix.gallara.feature.onboarding.setPassword;

import android.text.TextUtils;
import android.view.View;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.util.UIUtils;

public class TextInputChecker extends BaseTimerChecker{
    private final int MIN_INPUT_SIZE = 8;
    private TextInputLayoutWrapper[] mTexts;

    public TextInputChecker(View... views){

        if(views.length > 0){
            mTexts = new TextInputLayoutWrapper[views.length];

            for(int i = 0; i < views.length; i++){
                View v = views[i];

                // Views failing the tag check leave a null slot in mTexts, which every loop below
                // skips.
                if(UIUtils.isViewCorrect(v, R.string.tag_custom_input_layout)) {
                    // Each wrapper gets the inherited watcher, so every edit in either field calls
                    // back into it.
                    TextInputLayoutWrapper ilw = new TextInputLayoutWrapper(v, mTextWatcher);
                    mTexts[i] = ilw;
                }
            }
        }
    }

    @Override
    protected void check() {
        if(checkCharacters()){
            // While any field is empty no comparison happens and nothing is reported, so a
            // half-filled form raises no error.
            if(shouldCheckMatch()) {
                if (!checkMatch()) {
                    informAll(false);
                    onError(App.getContext().getString(R.string.signup_setpassword_errormsg_notmatched));
                } else {
                    informAll(true);
                    // 1: STATE_TYPING
                    onSuccess(1, firstTyped());
                }
            }
        }else{
            onError(App.getContext().getString(R.string.signup_setpassword_errormsg));
        }

    }

    private void informAll(boolean correct){
        if(mTexts != null){
            for(TextInputLayoutWrapper t : mTexts){
                if(t == null){
                    continue;
                }
                if(correct){
                    t.onSuccess();
                }else{
                    t.onError();
                }
            }
        }
    }

    private boolean checkCharacters(){
        boolean ok = true;

        if(mTexts != null){
            for(TextInputLayoutWrapper input : mTexts){
                if(input == null){
                    continue;
                }
                String text = input.getTyped();

                // Empty fields pass here; for example 5 characters is below 8 and fails, while 8
                // or more passes.
                if(text.length() > 0 && text.length() < MIN_INPUT_SIZE){
                    input.onError();
                    ok = false;
                }
            }
        }

        return ok;
    }

    private String firstTyped(){
        if(mTexts != null){
            for(TextInputLayoutWrapper input : mTexts){
                if(input != null){
                    return input.getTyped();
                }
            }
        }
        return "";
    }

    private boolean checkMatch(){
        boolean ok = false;

        if(mTexts != null){
            // Compares each field with the next, so with two fields this is one case-sensitive
            // password-to-confirmation check; "abcdefgh" against "abcdefgi" fails.
            for(int i = 0; i < mTexts.length; i++){
                TextInputLayoutWrapper t1 = mTexts[i];
                TextInputLayoutWrapper t2 = null;

                if(mTexts.length > i + 1)
                    t2 = mTexts[i + 1];

                if(t1 != null && t2 != null) {
                    if(!t1.getTyped().equals(t2.getTyped())){
                        return ok;
                    }
                }
            }

            ok = true;
        }else{
            ok = true;
        }


        return ok;
    }

    private boolean shouldCheckMatch(){
        if(mTexts != null){
            for(TextInputLayoutWrapper input : mTexts){
                if(input != null && TextUtils.isEmpty(input.getTyped())){
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // With mTexts null, checkMatch and shouldCheckMatch return true and firstTyped returns an
        // empty string.
        mTexts = null;
    }
}
