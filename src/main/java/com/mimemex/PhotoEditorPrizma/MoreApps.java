/*
 * Shows the entries of MainApplication.arrayListMoreApps as a three-column grid of app tiles, with
 * an exit and a cancel button. Exit finishes this activity, cancel opens HomeScreen, and the back
 * key is swallowed, so these two buttons are the only ways off the screen.
 */
package com.mimemex.PhotoEditorPrizma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class MoreApps extends Activity implements View.OnClickListener {


    TextView txtExit, txtCancel;
    RecyclerView rcMoreApps;
    moreAppAdp moreappAdp;
    RecyclerView.LayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);

        txtExit = (TextView) findViewById(R.id.txtExit);
        txtExit.setOnClickListener(this);

        txtCancel = (TextView) findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(this);


        rcMoreApps = (RecyclerView) findViewById(R.id.rcMoreApps);
        moreappAdp = new moreAppAdp(this, MainApplication.arrayListMoreApps);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The linear manager set on the line above is replaced at once, so the list is always laid
        // out as a grid of three columns.
        mLayoutManager = new GridLayoutManager(this, 3);

        rcMoreApps.setLayoutManager(mLayoutManager);
        rcMoreApps.setItemAnimator(new DefaultItemAnimator());
        rcMoreApps.setAdapter(moreappAdp);

    }

    @Override
    public void onBackPressed() {
        // Ignoring the back key keeps the user here until they pick exit or cancel.
        return;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtExit:
                finish();
                break;
            case R.id.txtCancel:
                // This activity is not finished here, so it stays on the back stack below
                // HomeScreen.
                startActivity(new Intent(MoreApps.this,HomeScreen.class));
                break;
        }
    }
}
