/*
 * Activity that wires the back button and bottom navigation to listeners receiving this activity,
 * then picks a fragment from the folder extra and puts it in frame_layout. Only three exact,
 * case-sensitive extra values give a fragment.
 */
package pk.garteno.allvideodownloader.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.apps.MainTabsFragment;
import app.apps.SavedFilesFragment;
import app.apps.WhatsAppBusinessSavedFragment;
import app.listeners.ShowDownloadsBackListener;
import app.listeners.ShowDownloadsNavListener;

import pk.garteno.allvideodownloader.R;

/**
 * Lists the saved files of the folder picked on the Downloads screen: all downloads, saved
 * WhatsApp statuses or saved WhatsApp Business statuses.
 */
public class ShowDownloads extends AppCompatActivity {
    public ImageView backButton;
    public BottomNavigationView bottomNav;
    /**
     * The raw folder extra, kept in a field the listeners can read; null when the intent carries
     * none.
     */
    public String folder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_downloads);
        backButton = findViewById(R.id.imBack);
        backButton.setOnClickListener(new ShowDownloadsBackListener(this));
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new ShowDownloadsNavListener(this));

        // Downloads sends "all_download", "Whatsapp" or "Business". Any other value shows
        // nothing; comparing against the constant keeps a missing extra from throwing.
        folder = getIntent().getStringExtra("folder");
        Fragment fragment = null;
        if ("all_download".equals(folder)) {
            fragment = new MainTabsFragment();
        } else if ("Whatsapp".equals(folder)) {
            fragment = new SavedFilesFragment();
        } else if ("Business".equals(folder)) {
            fragment = new WhatsAppBusinessSavedFragment();
        }
        if (fragment != null) {
            // replace, not add, so any fragment already in frame_layout, such as one restored
            // after recreation, gives way to the new one instead of stacking under it.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
        }
    }
}
