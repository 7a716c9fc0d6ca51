package com.qualezo.note.util;

import com.qualezo.picture.entity.LocalMedia;
import com.qualezo.picture.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Implements the picture selector's result callback with empty bodies, so both a picked list and a
 * cancel are ignored.
 */
public class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
    @Override
    public void onResult(List<LocalMedia> result) {
    }

    @Override
    public void onCancel() {
    }
}
