/*
 * Plays a live lesson's stream by reusing the video-play layout and VideoPlayActivity.play with
 * the "videoUrl" extra; a click on the title bar closes the screen.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.databinding.ActivityVideoPlayBinding;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * The room of a live lesson: plays its video stream.
 */
public class LiveActivity extends BaseActivity<IBasePresenter, ActivityVideoPlayBinding> {

    public static void startActivity(Context context, String liveId, String videoUrl) {
        Intent intent = new Intent(context, LiveActivity.class);
        // Only the video URL is put into the intent.
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Playback setup is left to VideoPlayActivity.play, which receives this screen's binding
        // and the URL.
        VideoPlayActivity.play(mBinding, getIntent().getStringExtra("videoUrl"));
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleVideoPlay.setOnClickListener(() -> finish());
    }
}
