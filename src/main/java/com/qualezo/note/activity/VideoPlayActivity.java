/*
 * Plays the video whose address arrives as the "url" extra in a VideoView with the platform
 * MediaController, and closes when the title bar's back action fires.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.qualezo.note.databinding.ActivityVideoPlayBinding;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * Plays a video from its url.
 */
public class VideoPlayActivity extends BaseActivity<IBasePresenter, ActivityVideoPlayBinding> {

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Uses only the binding it is given and no activity state. The controller is built on the root
     * view's context, and start is called right after the Uri is set.
     */
    static void play(ActivityVideoPlayBinding binding, String url) {
        binding.videoViewPlay.setMediaController(new MediaController(binding.getRoot().getContext()));
        binding.videoViewPlay.setVideoURI(Uri.parse(url));
        binding.videoViewPlay.start();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Returns no presenter; the screen only plays the given url and makes no requests of its
        // own.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        play(mBinding, getIntent().getStringExtra("url"));
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleVideoPlay.setOnClickListener(() -> finish());
    }
}
