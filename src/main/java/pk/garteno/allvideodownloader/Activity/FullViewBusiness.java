/*
 * Shows a swipeable full-screen pager over files given by the launching intent, starting at the
 * requested position and animating page changes with a zoom-out effect. The isStatus extra picks
 * the action button's role: 0 means save, any other value means delete. In save mode, a file
 * already stored in the BsWp folder under the trimmed name switches the button to the saved icon.
 * Share, send, close, save, delete and page-change events are handled by listener classes that are
 * given this activity and use its public fields. deleteFile removes an entry from the shared list
 * and leaves the screen when nothing remains.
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

import app.adapter.SlidePagerAdapter;
import app.listeners.FullViewBusinessWhatsappShareListener;
import app.listeners.FullViewBusinessBackListener;
import app.listeners.FullViewBusinessDeleteConfirmListener;
import app.listeners.FullViewBusinessPageListener;
import app.listeners.FullViewBusinessShareListener;
import app.listeners.FullViewBusinessSaveListener;
import app.util.AppUtils;

import pk.garteno.allvideodownloader.R;

public class FullViewBusiness extends AppCompatActivity {
    public FullViewBusiness activity;
    public ArrayList<File> files;
    public ImageView closeButton;
    public ImageView deleteButton;
    public ViewPager viewPager;
    public String folderPath = AppUtils.rootPath + "BsWp/";
    public static final int defaultPosition =0;
    public String fileName ="";
    public SlidePagerAdapter imageAdapter;
    public int position = 0;
    public ImageView shareButton;
    public int isStatus = 0;
    public ImageView whatsappShareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_business);
        activity = this;
        viewPager = findViewById(R.id.vp_view);
        closeButton = findViewById(R.id.im_close);

        shareButton = findViewById(R.id.imShare);
        whatsappShareButton = findViewById(R.id.imWhatsappShare);
        deleteButton = findViewById(R.id.imDelete);


        // If the intent has no extras, files stays null and the next statement throws, so
        // "ImageDataFile" is required. "Position" falls back to 0, and getInt yields 0 for a
        // missing "isStatus".
        if (getIntent().getExtras() != null) {
            files = (ArrayList) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position", defaultPosition);
            isStatus = getIntent().getExtras().getInt("isStatus");
        }
        // The first 12 characters are cut off, so a 20-character name keeps its last 8 characters,
        // and a name under 12 characters throws. The name is computed for the opening file only.
        fileName = files.get(position).getName().substring(12);
        imageAdapter = new SlidePagerAdapter(this, files, this);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new FullViewBusinessPageListener(this));
        if (isStatus == 0){
            deleteButton.setImageResource(R.drawable.ic_download);
            deleteButton.setOnClickListener(new FullViewBusinessSaveListener(this));
        }
        else{
            deleteButton.setImageResource(R.drawable.ic_delete_black_24dp);
            deleteButton.setOnClickListener(new FullViewBusinessDeleteConfirmListener(this));
        }
        shareButton.setOnClickListener(new FullViewBusinessShareListener(this));
        whatsappShareButton.setOnClickListener(new FullViewBusinessWhatsappShareListener(this));
        closeButton.setOnClickListener(new FullViewBusinessBackListener(this));
        // The existence check uses folderPath plus the trimmed name. In save mode an existing file
        // shows the saved icon; in delete mode the delete icon is simply set again.
        String destinationPathName = folderPath + fileName;
        if (new File(destinationPathName).exists()) {
           if (isStatus == 0) deleteButton.setImageResource(R.drawable.ic_saved);
           else deleteButton.setImageResource(R.drawable.ic_delete_black_24dp);
        }
    }

    /**
     * Drops the entry from the list held in memory and asks the adapter to refresh; once the list
     * is empty, onBackPressed closes the screen.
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
            // Pages more than one width from centre are skipped and keep their last properties.
            // Example: at position -0.1 on a 600x1000 page, scale is 0.9, vertMargin is 50 and
            // horzMargin is 30. Because position is below zero, translationX is 30-25 = 5, and
            // alpha is about 0.67. From |position| 0.15 outward, the 0.85 floor holds scale there
            // and alpha at 0.5.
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
        // Home runs the back handling, and the super result is still returned afterwards.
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
