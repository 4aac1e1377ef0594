/*
 * Checks the home screen's site cards. Five cards open their own activity, and four others open
 * Browser with a keyword in its url extra. Each test launches once and clicks the cards in turn on
 * that one home screen, checking each click's start before the next click.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.Activity.Twitter;
import pk.garteno.allvideodownloader.Activity.Whatsapp;

@RunWith(RobolectricTestRunner.class)
public class SiteCardsTest {
    @Test
    @SuppressWarnings("unchecked")
    public void siteCardsOpenTheirScreens() {
        MainActivity home = TestApp.launch();
        int[] cards = {R.id.snackvideo, R.id.twitter, R.id.instagram, R.id.fb, R.id.wp};
        // Paired with cards by index: the card at i must open the screen at i.
        Class<? extends Activity>[] screens = new Class[]{SnackVideo.class, Twitter.class, Instagram.class, Facebook.class, Whatsapp.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // follow takes the recorded start off, fails unless it is screens[i], and sets that
            // activity up.
            TestApp.follow(screens[i]);
        }
    }

    @Test
    public void otherCardsOpenBrowserWithTheirKeyword() {
        MainActivity home = TestApp.launch();
        // R.id.viemo is paired with the keyword "vimeo" below, so the id and the keyword differ in
        // spelling.
        int[] cards = {R.id.likee, R.id.google, R.id.viemo, R.id.anyurl};
        String[] keywords = {"likee", "google", "vimeo", "anyurl"};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // Read straight after the click, so the start is this card's and is consumed before
            // the next card.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The keyword is used as the failure message, so a failing assertion names the card.
            assertEquals(keywords[i], Browser.class.getName(), intent.getComponent().getClassName());
            // The keyword travels in the url extra, not as a real address.
            assertEquals(keywords[i], intent.getStringExtra("url"));
        }
    }
}
