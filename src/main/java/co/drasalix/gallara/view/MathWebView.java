/*
 * Renders one LaTeX expression in a WebView with a MathJax script bundled in the app's assets,
 * optionally reporting when rendering ends. setLatex builds a full HTML page around the escaped
 * expression and loads it; when a callback is given, it is exposed to the page as a JavaScript
 * object that MathJax calls once its queue has typeset the formula.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class MathWebView extends WebView {

  /**
   * Start time of the last page load, used to log how long rendering took.
   */
  private long startTime;

  public MathWebView(Context context) {
    super(context);
  }

  public MathWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MathWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setTextSize(int textSize) {
    getSettings().setDefaultFontSize(textSize);
  }

  public void setLatex(String latex, final MathjaxCallback callback) {
    setBackgroundColor(Color.TRANSPARENT);
    // Consumes every touch, so the user cannot scroll or zoom the rendered formula.
    setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    getSettings().setJavaScriptEnabled(true);
    if (callback != null) {
      // The wrapper's onFinish carries @JavascriptInterface so page script can call it under the
      // name MathjaxCallback, the name the config script uses; such calls arrive on the WebView's
      // JavaScript bridge thread, not the main thread.
      addJavascriptInterface(new MathjaxCallback() {

        @JavascriptInterface
        @Override
        public void onFinish() {
          callback.onFinish();
          long elapsed = System.currentTimeMillis() - startTime;
          Log.d(MathWebView.class.getSimpleName(), "Latex is rendered in " + elapsed + " ms");
        }
      }, "MathjaxCallback");
    }

    String content = callback != null ?
                     "<!DOCTYPE html><html><head>"
                     + "<script type=\"text/javascript\""
                     + " src=\"file:///android_asset/MathJax-cut/MathJax.js?config=TeX-AMS_CHTML\"></script>"
                     + "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {MathjaxCallback.onFinish();});</script>"
                     : "<!DOCTYPE html><html><head>"
                     + "<script type=\"text/javascript\""
                     + " src=\"file:///android_asset/MathJax-cut/MathJax.js?config=TeX-AMS_CHTML\"></script>";
    content += "</head>"
               + "<body style=\"margin: 0; padding: 0;\">$$" + TextUtils.htmlEncode(String.valueOf(latex)) + "$$</body></html>";
    startTime = System.currentTimeMillis();
    loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
  }

  public interface MathjaxCallback {

    void onFinish();
  }
}
