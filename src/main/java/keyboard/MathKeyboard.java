/*
 * Keyboard subclass that builds every XML key as a MathKey, which changes popup and hit-testing
 * behaviour. It also keeps a reference to the key whose first code is a newline.
 */
package keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

public class MathKeyboard extends Keyboard {

  private Keyboard.Key enterKey;

  public MathKeyboard(Context context, int xmlLayoutResId) {
    super(context, xmlLayoutResId);
  }

  public MathKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
    super(context, layoutTemplateResId, characters, columns, horizontalPadding);
  }

  @Override
  protected Keyboard.Key createKeyFromXml(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
    Keyboard.Key key = new MathKey(res, parent, x, y, parser);
    if (key.codes[0] == '\n') {
      enterKey = key;
    }
    return key;
  }

  static class MathKey extends Keyboard.Key {

    public MathKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
      super(res, parent, x, y, parser);
      // Setting popupResId to 0 gives the key no popup keyboard when its popup character list is
      // empty.
      if (popupCharacters != null && popupCharacters.length() == 0) {
        // If there is a keyboard with no keys specified in popupCharacters
        popupResId = 0;
      }
    }

    /**
     * Testing y - 10 moves the cancel key's touch area 10 pixels lower. Example: a key with no
     * edge flags spanning y 100 to 150 accepts touches from about 110 to 160.
     */
    @Override
    public boolean isInside(int x, int y) {
      // The cancel key is hit-tested with its y coordinate offset by 10 pixels
      return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
    }
  }
}
