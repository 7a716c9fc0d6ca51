// Stands in for the picture selector's image loader hook, which the app's GlideEngine fills.
package com.qualezo.picture.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
