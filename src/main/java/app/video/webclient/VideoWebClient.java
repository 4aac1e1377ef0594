/*
 * Watches what a WebView loads and offers a download for the video and audio resources it
 * recognises. Page start and page finish inject a script that makes inline video blocks call
 * processVideo through the "browser" interface. Page start also picks a per-site regex and domain
 * through matchSite. onLoadResource then tests every loaded resource against that regex, that
 * domain and many host and extension substrings, rewrites some URLs, and passes them to the
 * Browser activity's showDownloadButton in "normal" or "volley" mode. Each finished page is
 * written to the history database, and the URL bar is refreshed unless the user is editing it.
 * Shared state lives in Browser's static fields, Config.lastTiktokUrl, and this object's
 * lastMp4Url, lastVideoUrl and tiktokStage.
 */
package app.video.webclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.video.database.HistoryDatabase;
import app.util.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.R;
import pk.garteno.allvideodownloader.View.VideoEnabledWebView;

/**
 * One instance serves both as the WebView's client and as the object that page scripts call. Its
 * only own state is the three fields that suppress repeat offers or set the order in which they
 * are made.
 */
public class VideoWebClient
  extends WebViewClient
{
  /**
   * Cast to Browser wherever the download button, context or dialog is used, so it must be a
   * Browser or those casts throw ClassCastException.
   */
  public Activity activity;
  /**
   * The last URL offered by the extension check at 257. A repeat of it, compared ignoring case, is
   * not offered again by that branch.
   */
  public String lastMp4Url = "";
  /**
   * Assigned by the check at 382 only when the incoming URL differs from the one already stored.
   */
  public String lastVideoUrl = "";
  public VideoEnabledWebView webView;
  /**
   * Shows the current address. onPageFinished leaves it alone while it has focus.
   */
  public EditText urlBar;
  /**
   * Counts matches of the check at 270: it is 0 until the first match and 1 afterwards. Nothing in
   * this class sets it back to 0.
   */
  public int tiktokStage = 0;

  /**
   * Registers this object under the name "browser", which is the name the injected script calls
   * processVideo through. Pages loaded after this point can reach it.
   */
  @SuppressLint({"JavascriptInterface"})
  public VideoWebClient(EditText urlBar, Activity activity, VideoEnabledWebView webView)
  {
    this.urlBar = urlBar;
    this.activity = activity;
    this.webView = webView;
    this.webView.addJavascriptInterface(this, "browser");
  }

  /**
   * Runs in this order when a page finishes: wire inline videos, write a history row, refresh the
   * bar, clear the cache.
   */
  @Override
  public void onPageFinished(WebView view, String url)
  {
    // Marks inline videos so that a tap on them calls processVideo()
    view.loadUrl("javascript:(window.prepareVideo=function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console.log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'browser.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
    // Makes window.onload run prepareVideo again, because the first call may run before the video
    // blocks exist. Blocks already handled have lost their data-sigil, so the selector skips them.
    view.loadUrl("javascript:(function() { window.onload=prepareVideo;})()");
    String title = view.getTitle();
    String time = String.valueOf(System.currentTimeMillis());
    // Each page finish uses a fresh helper. If the helper's handle is missing or closed, a
    // writable one is opened. The row is inserted and the handle is closed, so no connection stays
    // open between pages.
    HistoryDatabase historyDatabase = new HistoryDatabase(this.activity);
    SQLiteDatabase database = historyDatabase.database;
    if ((database == null) || (!database.isOpen()))
    {
      historyDatabase.database = historyDatabase.getWritableDatabase();
    }
    ContentValues values = new ContentValues();
    String tableName = HistoryDatabase.schema.tableName;
    // The fallbacks keep the columns filled when the WebView has no title or URL yet.
    values.put("title", title == null ? "Web Page" : title);
    values.put("url", url == null ? "about:blank" : url);
    values.put("time", time == null ? "Web Page" : time);
    historyDatabase.database.insert("history", null, values);
    historyDatabase.database.close();
    // getUrl() can return null. The resulting exception is caught and printed, so clearCache below
    // still runs.
    try
    {
      // Skips the update while the bar has focus, so text the user is typing is not replaced by
      // the loaded address.
      if (!this.urlBar.isFocused())
      {
        if (view.getUrl().contains("https://"))
        {
          // Wraps the scheme in a font tag so that Html.fromHtml returns spanned text with the
          // scheme coloured. The SPANNABLE buffer keeps that span inside the EditText.
          String highlighted = view.getUrl().toString().replace("https://", "<font color='#228B22'>https://</font>");
          this.urlBar.setText(Html.fromHtml(highlighted), TextView.BufferType.SPANNABLE);
          this.urlBar.clearFocus();
        }
        else if (!view.getUrl().contains("file"))
        {
          // For a page that is neither https nor file, only about:blank changes the bar: the bar
          // is emptied and given the search hint. Other http pages keep the text onPageStarted
          // wrote.
          if (view.getUrl().equalsIgnoreCase("about:blank"))
          {
            this.urlBar.setText("");
            this.urlBar.setHint("Search Here");
          }
        }
        else if (view.getUrl().equalsIgnoreCase("about:blank"))
        {
          this.urlBar.setHint("Search Here");
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Clears the WebView cache, disk files included, after every page.
    view.clearCache(true);
  }

  /**
   * Resets the per-page download state and picks the site pattern before the page's resources
   * start arriving in onLoadResource.
   */
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    // The same injection as in onPageFinished, so blocks that are present early in the load are
    // wired before the page finishes.
    view.loadUrl("javascript:(window.prepareVideo=function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console.log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'browser.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
    view.loadUrl("javascript:(function() { window.onload=prepareVideo;})()");
    // Except on pages whose URL contains one of these two strings, a new page hides the download
    // button, restores its default icon and clears currentUrl. This stops a video found on the
    // previous page from being offered here.
    if ((!url.contains("www.ted.com")) && (!url.contains("https://www.liveleak.com/view")))
    {
      Browser browser = (Browser)this.activity;
      Browser.downloadButton.setVisibility(View.GONE);
      Browser.downloadButton.setImageResource(R.drawable.app_download2);
      browser.context = this.activity;
      browser.currentUrl = "";
    }
    Log.i("url main pattern", Browser.currentPattern);
    // Lets media start without a user gesture, so a page's video can begin loading by itself and
    // its requests reach onLoadResource.
    view.getSettings().setMediaPlaybackRequiresUserGesture(false);
    try
    {
      // matchSite gets the WebView's current URL rather than the url argument. It sets
      // Browser.currentPattern and currentDomain, which onLoadResource and
      // shouldOverrideUrlLoading read.
      if (view.getUrl().contains("https://"))
      {
        matchSite(view.getUrl());
        String highlighted = view.getUrl().toString().replace("https://", "<font color='#228B22'>https://</font>");
        this.urlBar.setText(Html.fromHtml(highlighted), TextView.BufferType.SPANNABLE);
        this.urlBar.clearFocus();
      }
      else
      {
        matchSite(view.getUrl());
        // Non-https addresses are shown as plain text. File URLs are kept out of the bar.
        if (!view.getUrl().contains("file"))
        {
          this.urlBar.setText(view.getUrl());
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Called for every resource a page requests. The checks run one after another, and a URL may
   * pass several of them, calling showDownloadButton each time. A rewrite made by an early check
   * carries into the later checks. Only the audio host at 159 returns early.
   */
  @Override
  public void onLoadResource(WebView view, final String resourceUrl)
  {
    // url is the copy that later steps may rewrite. resourceUrl stays final because the delayed
    // Runnable below captures it.
    String url = resourceUrl;
    super.onLoadResource(view, resourceUrl);
    Log.i("allurl", resourceUrl);
    // Repeated on every resource load, so blocks added by scripts after page start are wired too.
    // Each block is changed only once because its data-sigil is removed.
    view.loadUrl("javascript:(window.prepareVideo=function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console.log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'browser.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
    view.loadUrl("javascript:(function() { window.onload=prepareVideo;})()");
    String currentPattern = Browser.currentPattern;
    // Compiled on every call from the pattern matchSite chose. If that string is not a valid
    // regex, Pattern.compile throws here, and nothing in this method catches it.
    Pattern pattern = Pattern.compile(currentPattern);
    Matcher matcher = pattern.matcher(resourceUrl);
    // Resources on this audio host are offered 2000 ms later through a Handler on the current
    // thread's looper. The return skips every other check for them.
    if (resourceUrl.contains("cf-media.sndcdn.com"))
    {
      new Handler().postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          ((Browser)activity).showDownloadButton(activity, resourceUrl, "normal");
        }
      }, 2000L);
      return;
    }
    // A resource passes if the regex finds a match anywhere in it, or if it contains the pattern
    // text literally. The non-empty test is needed because an empty regex matches at index 0 of
    // any string, so without it every resource would pass.
    if (((matcher.find()) || (resourceUrl.contains(pattern.toString()))) && (!currentPattern.isEmpty()))
    {
      Log.i("url load match pattern ", resourceUrl);
      // For this host, only resources on its API path go on. Such a URL becomes the site root plus
      // its last path segment: a resource ending "/v6/a/98765" becomes the root followed by
      // "98765".
      if (resourceUrl.contains("beeg"))
      {
        if (!resourceUrl.contains("beeg.com/api/v6/"))
          return;
        url = "https://beeg.com/" + resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1);
      }
      // Only resources containing this host's "/vi" path are kept. The URL is split on slashes and
      // question marks, and the first segment starting with "vi" is appended to the video page
      // path. For example, segment "vi12345" gives that path plus "vi12345". Setting i to
      // parts.length ends the loop at the first hit.
      if (url.contains("imdb"))
      {
        if (!url.contains("imdb.com/vi"))
          return;
        String[] parts = url.split("[/?]");
        for (int i = 0; i < parts.length; i++)
        {
          if (parts[i].startsWith("vi"))
          {
            Log.i("url load match pattern ", url);
            url = "http://www.imdb.com/video/imdb/" + parts[i];
            i = parts.length;
          }
        }
      }
      // Any URL holding both substrings loses its last path segment, so "/talks/x/metadata.json"
      // becomes "/talks/x". The three-letter test also matches inside other words.
      if ((url.contains("ted")) && (url.contains("json")))
      {
        Log.i("url match pattern ted", url);
        url = url.substring(0, url.lastIndexOf("/"));
        Log.i("url match pattern ted", url);
      }
      // Pattern matches that look like syndication, embed-player, referrer-carrying, asset,
      // internal or language URLs are not offered. The rest go out in "volley" mode.
      if ((!url.contains("syndication")) && (!url.contains("videa.hu/videaplayer")) && (!url.contains("?rhttp")) && (!url.contains("?http")) && (!url.contains("ref=http")) && (!url.contains("referer=http")) && (!url.contains("assets")) && (!url.contains("internal")) && (!url.contains("language")))
      {
        ((Browser)this.activity).showDownloadButton(this.activity, url, "volley");
      }
    }
    // For these two player paths, the segment right after "video" is the id, and a page URL is
    // rebuilt from it. For example, "/metadata/video/x7abc?embedder" gives id "x7abc". The code
    // expects "video" not to be the last segment.
    if ((url.contains("www.dailymotion.com/player/metadata/video/")) || (url.contains("www.dailymotion.com/embed/video")))
    {
      String[] parts = url.split("[/?]");
      for (int i = 0; i < parts.length; i++)
      {
        if (parts[i].equals("video"))
        {
          Log.i("url load match pattern ", url);
          i++;
          String videoId = parts[i];
          String videoUrl = "http://www.dailymotion.com/video/" + parts[i];
          ((Browser)this.activity).showDownloadButton(this.activity, videoUrl, "volley");
          i = parts.length;
        }
      }
    }
    // Resources on this group of video CDN hosts that contain ".mp4" are offered in "normal" mode.
    if (((url.contains("https://video.fisb9-1.fna.fbcdn.net")) || (url.contains("https://video.fisb9-2.fna.fbcdn.net")) || (url.contains("https://video.fisb8-1.fna.fbcdn.net")) || (url.contains("https://video.fisb8-2.fna.fbcdn.net")) || (url.contains("https://video.fisb7-1.fna.fbcdn.net")) || (url.contains("https://video.fisb7-2.fna.fbcdn.net")) || (url.contains("https://video.fisb6-1.fna.fbcdn.net")) || (url.contains("https://video.fisb6-2.fna.fbcdn.net")) || (url.contains("https://video.fisb5-1.fna.fbcdn.net")) || (url.contains("https://video.fisb5-2.fna.fbcdn.net")) || (url.contains("https://video.fisb4-1.fna.fbcdn.net")) || (url.contains("https://video.fisb4-2.fna.fbcdn.net")) || (url.contains("https://video.fisb3-1.fna.fbcdn.net")) || (url.contains("https://video.fisb3-2.fna.fbcdn.net")) || (url.contains("https://video.fisb2-1.fna.fbcdn.net")) || (url.contains("https://video.fisb2-2.fna.fbcdn.net")) || (url.contains("https://video.fisb1-1.fna.fbcdn.net")) || (url.contains("https://video.fisb1-2.fna.fbcdn.net")) || (url.contains("https://video.fisb0-1.fna.fbcdn.net")) || (url.contains("https://video.fisb0-2.fna.fbcdn.net"))) && (url.contains(".mp4")))
    {
      String logMessage;
      String logTag;
      if ((!url.contains("bytestart")) && (!url.contains("byteend")))
      {
        logMessage = " " + url;
        logTag = "url newfb else";
      }
      else
      {
        // Ranged segment requests are cut before the last "bytestart" so the whole file is
        // offered. For example, "x.mp4?a=1&bytestart=0&byteend=99" becomes "x.mp4?a=1&".
        url = url.substring(0, url.lastIndexOf("bytestart"));
        url.replace("video", "scontent");
        logMessage = " " + url;
        logTag = "url newfb if";
      }
      Log.i(logTag, logMessage);
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    // Matching resources are offered unchanged and with no repeat check, so every request for the
    // same file calls showDownloadButton again.
    if (((url.contains("https://instagram.fisb9-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb9-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb8-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb8-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb7-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb7-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb6-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb6-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb5-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb5-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb4-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb4-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb3-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb3-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb2-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb2-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb1-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb1-2.fna.fbcdn.net")) || (url.contains("https://instagram.fisb0-1.fna.fbcdn.net")) || (url.contains("https://instagram.fisb0-2.fna.fbcdn.net"))) && (url.contains(".mp4")))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if (((url.contains("https://instagram.flhe9-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe9-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe8-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe8-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe7-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe7-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe6-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe6-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe5-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe5-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe4-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe4-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe3-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe3-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe2-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe2-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe1-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe1-2.fna.fbcdn.net")) || (url.contains("https://instagram.flhe0-1.fna.fbcdn.net")) || (url.contains("https://instagram.flhe0-2.fna.fbcdn.net"))) && (url.contains(".mp4")))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("https://video.like.video/eu_live")) && (url.contains(".mp4")))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if (url.contains("https://video.dtube.top/ipfs"))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    // The extension tests are plain substring checks anywhere in the URL, query included. So
    // ".mp4" also matches "x.mp4?token=1", and ".dv" matches any longer text that begins with it.
    if ((url.contains("https://peertube.cpy.re")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      Log.i("url load match pattern ", url);
      // Two requests in a row for the same file lead to one button call.
      if ((this.lastMp4Url.isEmpty()) || (!this.lastMp4Url.equalsIgnoreCase(url)))
      {
        ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
        this.lastMp4Url = url;
      }
    }
    // Resources on this host are only logged. No button is shown for them.
    if ((url.contains("cdn.liveleak.com")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      Log.i("url load match pattern ", url);
    }
    if (((url.contains("https://v16m.tiktokcdn.com/")) || (url.contains("https://p16-tiktokcdn-com.akamaized.net")) || (url.contains("https://v19.tiktokcdn.com/"))) && (url.contains("video_mp4")))
    {
      // On the first match, the URL itself is offered and the stage becomes 1. After that, each
      // match offers the URL stored by the previous match and then stores its own. So matches A,
      // B, C offer A, A, B.
      int stage = this.tiktokStage;
      if (stage == 0)
      {
        Config.lastTiktokUrl = url;
        stage++;
        this.tiktokStage = stage;
        ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
      }
      else if (stage == 1)
      {
        ((Browser)this.activity).showDownloadButton(this.activity, Config.lastTiktokUrl, "normal");
      }
      Config.lastTiktokUrl = url;
    }
    // Talk metadata URLs are only split and logged. No button is shown from this branch.
    if ((url.contains("ted")) && (url.contains("www.ted.com/talks")) && (url.contains("metadata.json")))
    {
      String[] parts = url.split("[/?]");
      for (int i = 0; i < parts.length; i++)
      {
        if (parts[i].contains("talks"))
        {
          i++;
          String talkId = parts[i];
          Log.i("url load match pattern ", url);
          i = parts.length;
        }
      }
    }
    // The segment after the first one containing "media" is split on colons and must give at least
    // three pieces, or the indexing throws. The URL itself is offered unchanged in "volley" mode.
    if ((url.contains("media/soundcloud:tracks")) && (url.contains("progressive")))
    {
      String[] parts = url.split("[/?]");
      for (int i = 0; i < parts.length; i++)
      {
        if (parts[i].contains("media"))
        {
          i++;
          String[] mediaParts = parts[i].split(":");
          String service = mediaParts[0];
          String type = mediaParts[1];
          String trackId = mediaParts[2];
          ((Browser)this.activity).showDownloadButton(this.activity, url, "volley");
          i = mediaParts.length;
        }
      }
    }
    // currentDomain is the name matchSite chose for the page, so any resource on that domain with
    // a video extension is offered.
    if ((url.contains(Browser.currentDomain)) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("cdn0-a.production.vidio.static6.com")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("cdn2hls-vh.akamaihd.net")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("s14.votrefiles.com")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("googleusercontent.com")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("vd53.mycdn.me")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    // A URL on the first host named here also passes the check at 349, so it is offered twice.
    if (((url.contains("blacraft.com")) || (url.contains("sorb.fruithosted.net"))) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("embed2.tamildbox.us")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("blacraft.com")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    // The encoded link is split on "%". For
    // "href=https%3A%2F%2Fwww.example.com%2Fpage%2Fvideos%2F123", pieces 3 to 6 are
    // "2Fwww.example.com", "2Fpage", "2Fvideos" and "2F123". Fewer than seven pieces makes the
    // indexing throw.
    if (url.contains("/video.php?href=https%3A%2F%2Fwww.facebook.com%2F"))
    {
      String[] parts = url.split("%");
      String hostPart = parts[3];
      String pagePart = parts[4];
      String pathPart = parts[5];
      String idPart = parts[6];
      StringBuilder builder = new StringBuilder(hostPart);
      // Deleting five characters removes the "2F" left over from the escape plus "www", leaving
      // ".example.com". The other pieces lose only their leading "2F".
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      String host = builder.toString();
      builder = new StringBuilder(pagePart);
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      String page = builder.toString();
      builder = new StringBuilder(pathPart);
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      String path = builder.toString();
      builder = new StringBuilder(idPart);
      builder.deleteCharAt(0);
      builder.deleteCharAt(0);
      String videoId = builder.toString();
      String mobileUrl = "https://m" + host + "/" + page + "/" + path + "/" + videoId;
      ((Browser)this.activity).showDownloadButton(this.activity, mobileUrl, "normal");
    }
    // Only records a new URL on this host in lastVideoUrl. No button is shown from this branch.
    if ((url.contains("video.flhe5-1.fna.fbcdn.net")) && (!this.lastVideoUrl.equals(url)))
    {
      this.lastVideoUrl = url;
      if (!url.contains("bytestart"))
      {
        url.contains("byteend");
      }
    }
    // Handled the same way as the check at 222, for a second group of CDN hosts, including the cut
    // before "bytestart".
    if (((url.contains("https://video.flhe9-1.fna.fbcdn.net")) || (url.contains("https://video.flhe9-2.fna.fbcdn.net")) || (url.contains("https://video.flhe8-1.fna.fbcdn.net")) || (url.contains("https://video.flhe8-2.fna.fbcdn.net")) || (url.contains("https://video.flhe7-1.fna.fbcdn.net")) || (url.contains("https://video.flhe7-2.fna.fbcdn.net")) || (url.contains("https://video.flhe6-1.fna.fbcdn.net")) || (url.contains("https://video.flhe6-2.fna.fbcdn.net")) || (url.contains("https://video.flhe5-1.fna.fbcdn.net")) || (url.contains("https://video.flhe5-2.fna.fbcdn.net")) || (url.contains("https://video.flhe4-1.fna.fbcdn.net")) || (url.contains("https://video.flhe4-2.fna.fbcdn.net")) || (url.contains("https://video.flhe3-1.fna.fbcdn.net")) || (url.contains("https://video.flhe3-2.fna.fbcdn.net")) || (url.contains("https://video.flhe2-1.fna.fbcdn.net")) || (url.contains("https://video.flhe2-2.fna.fbcdn.net")) || (url.contains("https://video.flhe1-1.fna.fbcdn.net")) || (url.contains("https://video.flhe1-2.fna.fbcdn.net")) || (url.contains("https://video.flhe0-1.fna.fbcdn.net")) || (url.contains("https://video.flhe0-2.fna.fbcdn.net"))) && (url.contains(".mp4")))
    {
      String logMessage;
      String logTag;
      if ((!url.contains("bytestart")) && (!url.contains("byteend")))
      {
        logMessage = " " + url;
        logTag = "url newfb else";
      }
      else
      {
        url = url.substring(0, url.lastIndexOf("bytestart"));
        url.replace("video", "scontent");
        logMessage = " " + url;
        logTag = "url newfb if";
      }
      Log.i(logTag, logMessage);
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("1fiagef.oloadcdn.net/dl")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    // This test uses the page URL, not the resource. On matching pages, every resource with a
    // video extension is offered unless it contains "jwpltx". The try catches a null page URL.
    try
    {
      if ((view.getUrl().contains("watch-free")) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
      {
        if (!url.contains("jwpltx"))
        {
          ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (((url.contains("megavideo.xyz/storage")) || (url.contains("str14.vidoza"))) && ((url.contains(".3g2")) || (url.contains(".3gp")) || (url.contains(".3gpp")) || (url.contains(".asf")) || (url.contains(".dat")) || (url.contains(".divx")) || (url.contains(".dv")) || (url.contains(".f4v")) || (url.contains(".m4v")) || (url.contains(".mod")) || (url.contains(".mov")) || (url.contains(".m4p")) || (url.contains(".mkv")) || (url.contains(".mpe")) || (url.contains(".mpeg")) || (url.contains(".mp4")) || (url.contains(".flv")) || (url.contains(".avi")) || (url.contains(".mpeg4")) || (url.contains(".wmv")) || (url.contains(".mpg")) || (url.contains(".webm")) || (url.contains(".vob"))))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if (url.contains("openload.co/stream"))
    {
      ((Browser)this.activity).showDownloadButton(this.activity, url, "normal");
    }
    if ((url.contains("player.vimeo.com/video/")) && (url.contains("config")))
    {
      // Split on slashes only. The segment after "video" becomes the id in the rebuilt page URL,
      // so "/video/123456/config" gives "123456".
      String[] parts = url.split("/");
      for (int i = 0; i < parts.length; i++)
      {
        if (parts[i].equals("video"))
        {
          i++;
          ((Browser)this.activity).showDownloadButton(this.activity, "https://vimeo.com/" + parts[i], "volley");
          i = parts.length;
        }
      }
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // Only defers to the base class. Load errors get no handling of their own.
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  /**
   * Called from the onClick handler that the injected script attaches, with the block's src and
   * videoID. As a JavascriptInterface method it runs on a WebView background thread, not on the UI
   * thread. An empty src leads to the toast instead of an offer.
   */
  @JavascriptInterface
  public void processVideo(String videoUrl, String videoId)
  {
    Log.i("url", "processVideo " + videoUrl);
    try
    {
      if (TextUtils.isEmpty(videoUrl))
      {
        Toast.makeText(this.activity, "Invalid/Empty URL", Toast.LENGTH_SHORT).show();
      }
      else if (!videoUrl.isEmpty())
      {
        Log.i("urlfb", "processVideo " + videoUrl);
        ((Browser)this.activity).showDownloadButton(this.activity, videoUrl, "normal");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void matchSite(String pageUrl)
  {
    int i = 0;
    while (i < Browser.patterns.size())
    {
      if ((pageUrl.contains(Browser.patterns.get(i).name)) || (Browser.patterns.get(i).name.contains(pageUrl)))
      {
        Browser.currentPattern = Browser.patterns.get(i).pattern;
        Browser.currentDomain = Browser.patterns.get(i).name;
        // Moving i past the size ends the loop at the first hit, so earlier entries win over later
        // ones.
        i = Browser.patterns.size() + 1;
      }
      i += 1;
    }
  }

  /**
   * Asks before re-sending a form. OK sends the resend message and Cancel sends the dontResend
   * message, each once. Because the dialog is cancelable, dismissing it with back or an outside
   * tap sends neither.
   */
  @Override
  public void onFormResubmission(WebView view, final Message dontResend, final Message resend)
  {
    Browser browser = (Browser)this.activity;
    AlertDialog.Builder builder = new AlertDialog.Builder(browser);
    builder.setTitle("Form resubmission?");
    builder.setMessage("Do you want to resubmit?");
    builder.setCancelable(true);
    builder.setPositiveButton(browser.getString(android.R.string.ok), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        resend.sendToTarget();
      }
    });
    builder.setNegativeButton(browser.getString(android.R.string.cancel), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dontResend.sendToTarget();
      }
    });
    builder.create().show();
  }

  /**
   * Returns the base result, which is null, so the WebView fetches every request itself.
   */
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url)
  {
    return super.shouldInterceptRequest(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    Log.i("urlover", url);
    // Any scheme other than http, https or file, such as intent or mailto links, is handed to an
    // app chooser. Returning true keeps the WebView from loading it.
    if ((!url.startsWith("http")) && (!url.startsWith("file")) && (!url.startsWith("https")))
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.share)));
      return true;
    }
    Log.i("urloverride", "" + url);
    // There is no empty-pattern test here, unlike in onLoadResource, so with an empty
    // currentPattern every navigation passes find(). Only the hosts listed at 550 are then
    // offered.
    Pattern pattern = Pattern.compile(Browser.currentPattern);
    Matcher matcher = pattern.matcher(url);
    if ((matcher.find()) || (url.contains(pattern.toString())))
    {
      Log.i("url load match pattern ", url);
      // Rewrites the API URL to the root plus its last segment, as onLoadResource does.
      if (url.contains("beeg.com/api/v6/"))
        url = "https://beeg.com/" + url.substring(url.lastIndexOf("/") + 1);
      if ((url.contains("ted")) && (url.contains("json")))
      {
        Log.i("url match pattern ted", url);
        url = url.substring(0, url.lastIndexOf("/"));
        Log.i("url match pattern ted", url);
      }
      if ((!url.contains("syndication")) && ((url.contains("https://www.liveleak.com/view")) || (url.contains("56.com")) || (url.contains("redtube")) || (url.contains("videa.hu/videok"))))
        ((Browser)this.activity).showDownloadButton(this.activity, url, "volley");
    }
    // Links containing this string are loaded explicitly into the same view and reported as
    // handled. Every other http or file link returns false, so the WebView loads it itself.
    if (url.contains("twitter"))
    {
      view.loadUrl(url);
      return true;
    }
    return false;
  }
}
