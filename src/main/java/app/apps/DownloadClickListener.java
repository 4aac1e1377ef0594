/*
 * Reads the search box and passes the text to the fragment's handleUrl. Text that contains
 * soundcloud skips validation and is cut to start at its first https. Other text must be non-empty
 * and pass either the Android web URL pattern or the fallback check below. Text that fails shows a
 * toast asking for a url, and handleUrl is not called.
 */
package app.apps;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.net.URL;

public final class DownloadClickListener implements View.OnClickListener {
   public final AppsFragment fragment;

   @Override
   public final void onClick(View view) {
      String url = fragment.searchBox.getText().toString();
      if(!url.contains("soundcloud")) {
         if(url.equals("")) {
            Toast.makeText(fragment.activity, "Please enter your url", Toast.LENGTH_SHORT).show();
            return;
         }
         boolean valid;
         if(TextUtils.isEmpty(url)) {
            valid = false;
         } else {
            valid = Patterns.WEB_URL.matcher(url).matches();
            if(!valid) {
               // Fallback for text the pattern rejects: URLUtil.isNetworkUrl requires an http or
               // https prefix, and new URL must then parse it without throwing.
               String candidate = "" + url;
               if(URLUtil.isNetworkUrl(candidate)) {
                  try {
                     new URL(candidate);
                     valid = true;
                  } catch (Exception e) {
                     // malformed URL, stays invalid
                  }
               }
            }
         }

         if(!valid) {
            Toast.makeText(fragment.activity, "Please enter your url", Toast.LENGTH_SHORT).show();
            return;
         }
      } else {
         int start = url.indexOf("https");
         if(start >= 0) {
            url = url.substring(start, url.length());
         }
      }

      fragment.handleUrl(url);
   }

   public DownloadClickListener(AppsFragment fragment) {
      this.fragment = fragment;
   }
}
