/*
 * Shows a swipeable full-screen pager over files passed in by the launching intent, opening at a
 * given position with a zoom-out transition. An isStatus extra of 0 turns the action button into a
 * save control, and any other value makes it a delete control. A file already present in the Wp
 * folder under the computed name switches a save control to the saved icon. Button and page events
 * go to listener classes that receive this activity and work on its public fields. deleteFile
 * drops an entry from the shared list and closes the screen once the list is empty.
 */
package pk.garteno.allvideodownloader.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.adapter.FullViewPagerAdapter;
import app.listeners.FullViewBackListener;
import app.listeners.FullViewDeleteConfirmListener;
import app.listeners.FullViewShareListener;
import app.listeners.FullViewPageListener;
import app.listeners.FullViewSaveListener;
import app.listeners.FullViewWhatsappShareListener;
import app.util.AppUtils;

import pk.garteno.allvideodownloader.R;

public class FullView extends AppCompatActivity {
    public FullView activity;
    public ArrayList<File> files;
    public ImageView closeButton;
    public ImageView deleteButton;
    public ViewPager viewPager;
    public String folderPath = AppUtils.rootPath + "Wp/";
    public static final int defaultPosition =0;
    public String fileName ="";
    public FullViewPagerAdapter imageAdapter;
    public int position = 0;
    public ImageView shareButton;
    public int isStatus = 0;
    public ImageView whatsappShareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        activity = this;
        viewPager = findViewById(R.id.vp_view);
        closeButton = findViewById(R.id.im_close);

        shareButton = findViewById(R.id.imShare);
        whatsappShareButton = findViewById(R.id.imWhatsappShare);
        deleteButton = findViewById(R.id.imDelete);


        // Without extras, files stays null and the line after this block throws, so callers must
        // pass "ImageDataFile". A missing "Position" falls back to defaultPosition (0), and a
        // missing "isStatus" reads as 0.
        if (getIntent().getExtras() != null) {
            files = (ArrayList) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position", defaultPosition);
            isStatus = getIntent().getExtras().getInt("isStatus");
        }
        // Drops the first 12 characters of the name, so "123456789012clip.mp4" becomes "clip.mp4",
        // and any name shorter than 12 characters throws. Only the starting file's name is
        // computed here.
        fileName = files.get(position).getName().substring(12);
        imageAdapter = new FullViewPagerAdapter(this, files, this);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new FullViewPageListener(this));
        if (isStatus == 0){
            deleteButton.setImageResource(R.drawable.ic_download);
            deleteButton.setOnClickListener(new FullViewSaveListener(this));
        }
        else{
            deleteButton.setImageResource(R.drawable.ic_delete_black_24dp);
            deleteButton.setOnClickListener(new FullViewDeleteConfirmListener(this));
        }
        shareButton.setOnClickListener(new FullViewShareListener(this));
        whatsappShareButton.setOnClickListener(new FullViewWhatsappShareListener(this));
        closeButton.setOnClickListener(new FullViewBackListener(this));
        // Checks folderPath plus the trimmed name. When that file exists, save mode shows the
        // saved icon, while delete mode just sets the delete icon again.
        String destinationPathName = folderPath + fileName;
        if (new File(destinationPathName).exists()) {
           if (isStatus == 0) deleteButton.setImageResource(R.drawable.ic_saved);
           else deleteButton.setImageResource(R.drawable.ic_delete_black_24dp);
        }
    }

    /**
     * Removes the entry from the in-memory list only and tells the adapter to refresh; removing
     * the last entry makes onBackPressed close the screen.
     */
    public void deleteFile(int position) {
        files.remove(position);
        imageAdapter.notifyDataSetChanged();
        AppUtils.showMessage(this.activity, "File Deleted.");
        if (files.isEmpty()){
            onBackPressed();
        }
    }

    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Only pages within one page width of centre are transformed; pages further off keep
            // their previous scale, translation and alpha. Example: at position 0.1 on a 600x1000
            // page, scale is 0.9, vertMargin is 50 and horzMargin is 30. That gives translationX
            // -30+25 = -5 and alpha of about 0.67. From |position| 0.15 outward, scale stays at
            // the 0.85 floor and alpha at 0.5.
            if (position >= -1.0f && position <= 1.0f) {
                float pageHeight = (float) view.getHeight();
                float scaleFactor = Math.max(0.85f, 1.0f - Math.abs(position));
                float vertMargin = ((1.0f - scaleFactor) * pageHeight) / 2.0f;
                float horzMargin = (((float) view.getWidth()) * (1.0f - scaleFactor)) / 2.0f;
                view.setPivotY(0.5f * pageHeight);
                if (position < 0.0f) {
                    view.setTranslationX(horzMargin - (vertMargin / 2.0f));
                } else {
                    view.setTranslationX((-horzMargin) + (vertMargin / 2.0f));
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha((((scaleFactor - 0.85f) / 0.14999998f) * 0.5f) + 0.5f);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home triggers back handling, yet the super result is still returned afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onResume() {
        super.onResume();
        activity = this;
    }
}
