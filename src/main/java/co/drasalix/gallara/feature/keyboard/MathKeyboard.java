/*
 * Builds a keyboard whose keys are LatinKey instances created from an XML layout. While the keys
 * are created, it remembers the key whose first code is a newline. setImeOptions later relabels
 * that key to suit the editor's action. A key with an empty popup character list gets no popup
 * keyboard, and the cancel key's touch area is shifted downward.
 */
package co.drasalix.gallara.feature.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import co.drasalix.gallara.R;

public class MathKeyboard extends Keyboard {

    private Key mEnterKey;

    public MathKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public MathKeyboard(Context context, int layoutTemplateResId,
            CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
            XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        // If several keys emit a newline, the last one created is kept.
        if (key.codes[0] == '\n') {
            mEnterKey = key;
        }
        return key;
    }

    /**
     * This looks at the ime options given by the current editor, to set the
     * appropriate label on the keyboard's enter key (if it has one).
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }

        // Popup and text are cleared first, so whichever action applies, the enter key opens no
        // popup and types no text.
        mEnterKey.popupCharacters = null;
        mEnterKey.popupResId = 0;

        mEnterKey.text = null;
        // The mask includes IME_FLAG_NO_ENTER_ACTION, so when that flag is set the value matches
        // no action case and falls through to the plain return icon.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                // Unlike the label cases, search leaves iconPreview as it was.
                mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_send_key);
                break;

            default:
                mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                mEnterKey.label = null;
                break;
        }
    }

    static class LatinKey extends Keyboard.Key {

        public LatinKey(Resources res, Row parent, int x, int y,
                XmlResourceParser parser) {
            super(res, parent, x, y, parser);
            if (popupCharacters != null && popupCharacters.length() == 0) {
                // No popup keyboard when popupCharacters is empty
                popupResId = 0;
            }
        }

        @Override
        public boolean isInside(int x, int y) {
            // The cancel key is tested as if the touch were 10 px higher, so its hit area reaches
            // 10 px below the key and loses its top 10 px.
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }
    }
}
