/*
 * Startup screen that sets up the voice player and routes the user onward. onStart checks for a
 * stored RongCloud token: with one, it first syncs it with an active group's token, logs in to
 * RongCloud and opens MainActivity whether the login succeeds or fails. Without a token it opens
 * LoginActivity, with DialogActivity stacked on top when the privacy terms have not been agreed
 * to. isStartMainActivity keeps the two login callbacks from launching MainActivity twice.
 */
package com.qualezo.note.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.qualezo.note.R;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.play.VoicePlayerManager;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set by the first login callback and never reset, so a later callback returns without
     * starting MainActivity or finishing again.
     */
    private boolean isStartMainActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        VoicePlayerManager.initPlayer();

        String imageName = UUID.randomUUID().toString();
        String filePath = getStorageDirectory() + imageName;
        String fileStr = new String(filePath + ".png");
        File photoFile = new File(fileStr);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 从文件中创建uri
            photoUri = Uri.fromFile(photoFile);
        } else {
            // 兼容android7.0 使用共享文件的形式
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//兼容7.0系统
            //7.0启用新的FileProvider来获取 uri
            photoUri = FileProvider.getUriForFile(this, "com.qualezo.note.fileprovider", photoFile);
        }

    }

    /**
     * Uses the SD root when external storage is mounted, otherwise the data root, both with "/g"
     * appended; callers add the file name directly, giving e.g. root + "/g" + uuid + ".png".
     */
    public String getStorageDirectory() {
        return (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? BaseTakePictureActivity.mSdRootPath
                + "/g" : BaseTakePictureActivity.mDataRootPath + "/g");
    }

    @Override
    protected void onStart() {
        super.onStart();

        String rongToken = UserManager.getRongToken();
        Log.e("rz", "token = " + rongToken);
        // A null or empty token means no logged-in session, so the else branch sends the user to
        // login.
        if (rongToken != null && rongToken.length() != 0) {
            List<UserGroupBean> groups = UserManager.getUserGroups();
            // Takes the first active group whose non-empty token differs from the stored one,
            // saves it and stops. Example: stored "A", groups [inactive "B", active "A", active
            // "C"] skips B, keeps looping past the matching A and switches to "C".
            for (UserGroupBean group : groups) {
                if (group.isActive() && !TextUtils.isEmpty(group.getRongToken())) {
                    if (!TextUtils.equals(rongToken, group.getRongToken())) {
                        rongToken = group.getRongToken();
                        UserManager.saveRongToken(rongToken);
                        break;
                    }
                }
            }
            Log.e("rz", "token sync = " + rongToken);
            // Both outcomes open MainActivity; a failed RongCloud login does not send the user
            // back to login. Finishing happens inside the callbacks for this branch.
            RongCloudLoginUtil.loginRongCloud(rongToken, new RongCloudLoginUtil.RongCloudLoginListener() {
                @Override
                public void onLoginSuccess() {
                    if (isStartMainActivity) {
                        return;
                    }
                    isStartMainActivity = true;
                    MainActivity.startActivity(SplashActivity.this);
                    finish();
                }

                @Override
                public void onLoginFailure() {
                    if (isStartMainActivity) {
                        return;
                    }
                    isStartMainActivity = true;
                    MainActivity.startActivity(SplashActivity.this);
                    finish();
                }
            });

        } else {
            if (SharedPreferenceUtils.isAgreePrivacy(this)) {
                LoginActivity.startActivity(this);
            } else {
                // startActivities stacks the intents, so DialogActivity (with type 1) is shown
                // above LoginActivity.
                startActivities(new Intent[]{
                        new Intent(this, LoginActivity.class),
                        new Intent(this, DialogActivity.class)
                                .putExtra("type", 1)
                });
            }
            // The splash closes in both login cases so Back does not return to it.
            finish();
        }
    }
}
