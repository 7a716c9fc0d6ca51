package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.picture.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import stub.backend.Account;
import stub.backend.Backend;

/**
 * The picture jobs from the screens the user taps, through PopupPic, CameraAlbumUtil and the picture selector
 * (whose system camera or gallery the test plays), to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesJobsTest {

    @Before
    public void startBackend() {
        Sandbox.fresh();
        Backend.start();
        // As the consent screen does on the first start.
        if (!SharedPreferenceUtils.isAgreePrivacy(MyApplication.getInstance())) {
            SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
            MyApplication.getInstance().initRongSdk();
        }
    }

    private static void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        AccountJobsTest.logIn(login, phone);
    }

    /** A picture of w x h, red on the left half, written to a file. */
    static File picture(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < w / 2; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture selector the screen opened, and the system screen it opened in turn for result. */
    static PictureSelectorActivity selector(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
    }

    static Bitmap download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void avatarFromTheAlbumOrTheCameraIsCutSquareAndUploaded() throws Exception {
        signIn("13911000101");
        EditPersonalInfoActivity edit = Robolectric.buildActivity(EditPersonalInfoActivity.class, new Intent()).setup().get();

        // Album: the gallery returns a 300x200 picture; the selector cuts the square centre.
        edit.mBinding.tvPersonalInfoPortrait.performClick();
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_popup_menu_item2).performClick();
        PictureSelectorActivity album = selector(edit);
        ShadowActivity.IntentForResult gallery = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(album).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(300, 200))));
        edit.mBinding.etPersonalInfoName.setText("小明");
        edit.mBinding.tvEditPersonalInfoSave.performClick();
        waitFor(edit::isFinishing);
        Account.User user = Account.byPhone("13911000101");
        assertTrue(user.userIcon.startsWith(Backend.start()));
        Bitmap avatar = download(user.userIcon);
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // The centre square of red|blue halves (compressed): red on the left, blue on the right.
        assertTrue(Color.red(avatar.getPixel(avatar.getWidth() / 4, avatar.getHeight() / 2)) > 200);
        assertTrue(Color.blue(avatar.getPixel(avatar.getWidth() * 3 / 4, avatar.getHeight() / 2)) > 200);

        // Camera: the camera app writes its photo where the selector asked; it becomes the new avatar.
        String before = user.userIcon;
        EditPersonalInfoActivity again = Robolectric.buildActivity(EditPersonalInfoActivity.class, new Intent()).setup().get();
        again.mBinding.tvPersonalInfoPortrait.performClick();
        shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_menu_item1).performClick();
        PictureSelectorActivity camera = selector(again);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = camera.getContentResolver().openOutputStream(output);
             InputStream in = new java.io.FileInputStream(picture(200, 400))) {
            in.transferTo(out);
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        again.mBinding.tvEditPersonalInfoSave.performClick();
        waitFor(again::isFinishing);
        assertNotEquals(before, user.userIcon);
        Bitmap photo = download(user.userIcon);
        assertEquals(photo.getWidth(), photo.getHeight());
        assertEquals(200, photo.getWidth());
    }

    @Test
    public void aPhotographedPageIsTurnedMadeGreyAndSentIntoTheChat() throws Exception {
        signIn("13911000102");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat's edit-picture plugin opens the document screen for its conversation.
        DocumentSkewActivity.startActivity(chat, BaseConstant.TYPE_PRIVATE, "666666");
        DocumentSkewActivity document = Robolectric.buildActivity(DocumentSkewActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        document.mBinding.tvDocumentSkewTakePhoto.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(document).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = document.getContentResolver().openOutputStream(output);
             InputStream in = new java.io.FileInputStream(picture(300, 200))) {
            in.transferTo(out);
        }
        shadowOf(document).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(document.isFinishing());

        // The editor turns the photo a quarter and makes it grey, then sends it as an image message.
        EditPictureActivity edit = Robolectric.buildActivity(EditPictureActivity.class,
                shadowOf(document).getNextStartedActivity()).setup().get();
        edit.mBinding.ivEditRotate.performClick();
        edit.mBinding.ivEditAddWhite.performClick();
        Bitmap shown = ((BitmapDrawable) edit.mBinding.ivEditPicture.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        int pixel = shown.getPixel(100, 50);
        assertEquals(Color.red(pixel), Color.blue(pixel), 8);
        edit.mBinding.tvEditPictureSend.performClick();
        waitFor(edit::isFinishing);
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "666666");
        ImageMessage image = (ImageMessage) messages.get(messages.size() - 1).getContent();
        Bitmap sent = BitmapFactory.decodeFile(image.getLocalUri().getPath());
        assertEquals(200, sent.getWidth());
        assertEquals(300, sent.getHeight());
    }

    @Test
    public void aHandwrittenReplysPictureOpensFromItsRowInTheChat() throws Exception {
        signIn("13911000103");
        String me = UserManager.getUserId();
        String picture = picture(120, 80).getPath();
        // The system account sends a handwritten reply into the user's chat.
        RongServer.publishSystemMessage("666666", me, "RZ:ImageVoiceMessage",
                "{\"remoteUrl\":\"" + picture + "\",\"voiceUrl\":\"v.aac\",\"voiceTime\":\"3\"}", "");
        Bundle extras = new Bundle();
        extras.putString("id", "666666");
        RouteUtils.routeToConversationActivity(MyApplication.getInstance(), Conversation.ConversationType.PRIVATE, "666666", extras);
        MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class,
                shadowOf(MyApplication.getInstance()).getNextStartedActivity()).setup().get();
        waitFor(() -> chat.findViewById(R.id.tv_item_image_voice_time) != null);

        // Tapping the row opens the picture viewer on the reply's picture.
        View row = chat.findViewById(R.id.tv_item_image_voice_time);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent look = shadowOf(chat).getNextStartedActivity();
        assertEquals(LookPictureMessageActivity.class.getName(), look.getComponent().getClassName());
        LookPictureMessageActivity viewer = Robolectric.buildActivity(LookPictureMessageActivity.class, look).setup().get();
        ImageView shown = viewer.findViewById(R.id.iv);
        waitFor(() -> shown.getDrawable() != null);
        shown.performClick();
        assertTrue(viewer.isFinishing());
    }
}
