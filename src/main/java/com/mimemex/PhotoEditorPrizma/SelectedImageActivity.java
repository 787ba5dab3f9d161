/*
 * Shows the bitmap held on MainApplication and, on Edit, runs MainActivity for a result, flagged
 * as coming from the PIP path. Only an OK result with data moves on: its extras go into a
 * FinalImage Intent and this screen finishes, so Back from FinalImage does not come here. A cancel
 * leaves the screen as it was.
 */
package com.mimemex.PhotoEditorPrizma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * The PIP editor screen: shows the bitmap HomeScreen stored on the application; Edit runs
 * MainActivity for its result and opens FinalImage with the photo that comes back.
 */
public class SelectedImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Lets onActivityResult tell this edit's result from any other.
     */
    private static final int EDIT_PIP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_image);
        ImageView ivSelectedImage = (ImageView) findViewById(R.id.ivSelectedImage);
        // Shows nothing if the application holds no bitmap, for example after the process
        // restarted.
        ivSelectedImage.setImageBitmap(((MainApplication) getApplication()).getImage());
        findViewById(R.id.btnEdit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent edit = new Intent(this, MainActivity.class);
        // With this flag MainActivity returns its edit as a result instead of opening FinalImage
        // itself, as EditFlowTest checks.
        edit.putExtra("FromPIP", true);
        startActivityForResult(edit, EDIT_PIP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_PIP && resultCode == RESULT_OK && data != null) {
            Intent finalImage = new Intent(this, FinalImage.class);
            // Copies every extra, so FinalImage gets the same keys MainActivity set, among them
            // the photo path.
            finalImage.putExtras(data);
            startActivity(finalImage);
            finish();
        }
    }
}
