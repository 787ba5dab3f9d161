package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for the image editor SDK's intent builder (the SDK is not served here): the Intent
 * opens ImageEditorActivity, the stand-in editor beside it.
 */
public class AdobeImageIntent {

    public static class Builder {

        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, ImageEditorActivity.class);
        }

        public Builder setData(Uri input) {
            intent.setData(input);
            return this;
        }

        public Builder withOutput(Uri output) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
