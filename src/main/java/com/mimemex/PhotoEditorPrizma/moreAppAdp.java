/*
 * Binds each MoreAppsData entry to a tile showing its name and an icon that Universal Image Loader
 * fetches from MainApplication.BASEURL plus the entry's url, with a progress bar shown while the
 * fetch runs. Each view holder sizes its icon and details box in proportion to screen height when
 * it is created. Tapping an icon shows MainApplication's interstitial ad, calls
 * MainApplication.setAdd, and opens the Play Store page for the entry's package name. The click
 * reads MainApplication.arrayListMoreApps rather than the adapter's own list, so both must hold
 * the same entries in the same order, as they do when MoreApps passes that list in.
 */
package com.mimemex.PhotoEditorPrizma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class moreAppAdp extends RecyclerView.Adapter<moreAppAdp.MyViewHolder> {

    Context context;
    DisplayImageOptions imageOptions;
    ArrayList<MoreAppsData> arrayList;
    /**
     * Scratch field shared by binding and clicks; each call overwrites it, so it only holds the
     * entry last bound or tapped.
     */
    MoreAppsData moreAppsData;

    public moreAppAdp(Context context, ArrayList<MoreAppsData> arrayList1) {
        this.context = context;
        this.arrayList = arrayList1;


        // The app icon drawable stands in while loading, on an empty url and on failure; loaded
        // images are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).showImageOnLoading(R.drawable.icon).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowmoreapps, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        moreAppsData = arrayList.get(position);

        holder.appName.setText(moreAppsData.getName());

        // The progress bar is made visible when loading starts and hidden again on success,
        // failure or cancellation.
        ImageLoader.getInstance().displayImage(MainApplication.BASEURL + moreAppsData.getUrl(), holder.appIcon, imageOptions, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                holder.progressBar1.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                holder.progressBar1.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                holder.progressBar1.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                holder.progressBar1.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView appName;
        ImageView appIcon;
        ProgressBar progressBar1;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.appIcon = ((ImageView) itemView.findViewById(R.id.appicon));
            this.appName = ((TextView) itemView.findViewById(R.id.txtAppName));
            this.progressBar1 = ((ProgressBar) itemView.findViewById(R.id.progressBar1));
            appIcon.setOnClickListener(this);
            // Sizing runs once per holder, so recycled rows keep the dimensions computed when they
            // were created.
            setScreenRes(itemView);
        }

        private void setScreenRes(View view) {
            int ScreenHeight = view.getResources().getDisplayMetrics().heightPixels;
            int ScreenWidth = view.getResources().getDisplayMetrics().widthPixels;

            // The casts assume the icon sits in a RelativeLayout and appDetails in a FrameLayout
            // in rowmoreapps; any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) appIcon.getLayoutParams();
            // Height is scaled from a 1280-pixel reference: a 1920-pixel-high screen gives 1920 *
            // 200 / 1280 = 300, and the factor 200 / 200 keeps the icon square at 300 x 300.
            int th = ScreenHeight * 200 / 1280;
            int tw = th * 200 / 200;
            rlp.width = tw;
            rlp.height = th;

            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.findViewById(R.id.appDetails).getLayoutParams();
            // Same reference with a 240 x 300 box: on a 1920-pixel-high screen the height is 450
            // and the width 450 * 240 / 300 = 360.
            th = ScreenHeight * 300 / 1280;
            tw = th * 240 / 300;
            flp.width = tw;
            flp.height = th;

        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.appicon:
                    MainApplication.mInterstitialAd.show();
                    MainApplication.setAdd(context.getApplicationContext());
                    // getLayoutPosition indexes the shared global list, not the adapter's
                    // arrayList.
                    moreAppsData = MainApplication.arrayListMoreApps.get(getLayoutPosition());
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + moreAppsData.getPKName())));
                    } catch (ActivityNotFoundException e) {
                        // Without an app that can open the Play Store link, the exception is only
                        // logged and the tap has no further effect.
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }
}
