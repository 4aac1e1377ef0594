/*
 * A WebView subclass with no behaviour of its own; each constructor passes its arguments straight
 * to WebView.
 */
package pk.garteno.allvideodownloader.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the browser screens. Full-screen video is handled by VideoChromeClient; this
 * class only gives layout inflation its constructors.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form for a view declared in XML.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
