/*
 * Shows a finished photo whose file path arrives in the launching intent, and lets the user share
 * it, delete it or close back to HomeScreen. onCreate sizes the buttons through prepareLayout,
 * attaches the shared small ad view from the DataProvider singleton, then decodes the file into
 * the image view. The selected file and its URI are kept in fields so the click handlers can
 * delete or share the same photo later. Pause and resume are passed on to the ad view, and the
 * delete, close and back paths all end by starting HomeScreen and finishing.
 */
package com.mimemex.PhotoEditorPrizma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.mimemex.utils.AppConstants;
import com.mimemex.utils.DataProvider;

import java.io.File;
import java.io.IOException;

public class FinalImage extends Activity implements android.view.View.OnClickListener {

	/**
	 * File path read from the SELECTED_PHOTO extra; a null or empty value ends the activity.
	 */
	String selected_photo;
	private Bitmap bitmap;
	ImageView ivFinalImage;

	private Button btnFacebookShare,btnDelete,btnClose,btnShare;

	/**
	 * Screen size copied from DataProvider; the width scales the buttons against a 720-pixel
	 * design width.
	 */
	int width,height;

	DataProvider dp = DataProvider.getInstance();


	/**
	 * MIME type handed to the share chooser.
	 */
	private String type = "image/*";
	private String filename = "/myPhoto.jpg";
	private File select_f;
	Uri selected_uri;

	NativeExpressAdView mAdView;
	private RelativeLayout relMainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalimage);
		// Must run before the bitmap load, because it assigns ivFinalImage.
		prepareLayout();

		selected_photo = getIntent().getExtras().getString(AppConstants.SELECTED_PHOTO);
		relMainLayout = (RelativeLayout) findViewById(R.id.relMainLayout);
		// The ad view comes from a shared provider, so it may still sit inside another screen's
		// layout.
		mAdView = dp.getAdVewSmallBanner();

		// Detach the shared ad view from any previous parent before reusing it
		try {
			((ViewManager) mAdView.getParent()).removeView(mAdView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("onCreate ", "HomeScreen");
		try {
			if (mAdView != null) {
				RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				relative.addRule(RelativeLayout.CENTER_HORIZONTAL);
				mAdView.setLayoutParams(relative);
				relMainLayout.addView(mAdView, relative);
			} else
				dp.loadSmallNativeAd(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing path stops the activity before any File or Uri is built.
		if (selected_photo == null || selected_photo.equals("")) {
			finish();
			return;
		}else {  
			select_f = new File(selected_photo);
			selected_uri = Uri.fromFile(select_f);
		}

		try {							  
			// Decodes the full image through the content resolver; an IOException leaves the view
			// empty.
			bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selected_uri);
			ivFinalImage.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// The ad is paused before the superclass call and resumed before the matching one below.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
	}

	private void prepareLayout() {

		width = dp.width;
		height = dp.height;

		ivFinalImage = (ImageView) findViewById(R.id.ivFinalImage);

		btnFacebookShare = (Button) findViewById(R.id.btnFacebookShare);
		btnFacebookShare.setOnClickListener(this);

		btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);
		// Integer scaling, for example width 1080 gives 1080*32/720 = 48 px text and 1080*100/720
		// = 150 px height.
		btnShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 32) / 720);

		btnDelete = (Button) findViewById(R.id.btnDelete);
		btnDelete.setOnClickListener(this);
		btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 32) / 720);

		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);
		btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 32) / 720);

		// The cast needs each button's parent to be a LinearLayout; the height is written into the
		// existing params object.
		LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) btnShare.getLayoutParams();
		linear.height = (width * 100) / 720;

		LinearLayout.LayoutParams linear1 = (LinearLayout.LayoutParams) btnDelete.getLayoutParams();
		linear1.height = (width * 100) / 720;

		LinearLayout.LayoutParams linear2 = (LinearLayout.LayoutParams) btnClose.getLayoutParams();
		linear2.height = (width * 100) / 720;

	}

	/**
	 * If the file does not exist, no message is shown, but the screen still returns home.
	 */
	private void deleteImage(File file_dj_path) {
		if (file_dj_path.exists()) {
			if (file_dj_path.delete()) {
				// The scan is sent only after a successful delete, so the gallery drops the
				// removed photo.
				broadcastScanFile(file_dj_path);
				Toast.makeText(getApplicationContext(), "Photo has been deleted successfully", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "Problem occure in deleting photo", Toast.LENGTH_LONG).show();
			}
		}
		Intent i=new Intent(FinalImage.this, HomeScreen.class);
		startActivity(i);
		finish();
	}

	// Tell the media scanner that the file changed so the gallery updates
	private void broadcastScanFile(File f){
		Intent intentNotifyImgDeleted = new Intent();
		intentNotifyImgDeleted.setType("image/*");
		intentNotifyImgDeleted.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intentNotifyImgDeleted.setData(Uri.fromFile(f));
		sendBroadcast(intentNotifyImgDeleted);
	}


	/**
	 * Sends the image URI as EXTRA_STREAM inside a chooser, so the user picks any app that accepts
	 * the type.
	 */
	private void createInstagramIntent(String type,Uri mediaPath){

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(type);
		share.putExtra(Intent.EXTRA_STREAM,mediaPath);
		startActivity(Intent.createChooser(share, "Share to"));

	}
	@Override
	public void onBackPressed() {
		// After the default back handling, HomeScreen is opened and this activity finished, as the
		// close button does.
		super.onBackPressed();
		Intent i=new Intent(FinalImage.this, HomeScreen.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference against the buttons set up in prepareLayout.
		if (v == btnFacebookShare) {
		}
		else if (v == btnDelete) {
			deleteImage(select_f);
		}else if (v == btnShare) {
			createInstagramIntent(type,selected_uri);
		}
		else if (v == btnClose) {
			Intent i=new Intent(FinalImage.this, HomeScreen.class);
			startActivity(i);
			finish();
		}
	}

}
