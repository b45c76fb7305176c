// Stands in for html-textview (org.sufficientlysecure.htmltextview.HtmlTextView): a TextView that
// shows an HTML string rendered by Html.fromHtml.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
  public HtmlTextView(Context context) {
    super(context);
  }

  public HtmlTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setHtml(String html) {
    setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
  }
}
