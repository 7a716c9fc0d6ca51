/*
 * Drives the app's picture jobs end to end under Robolectric with native graphics. Each test signs
 * in through the login screen and taps the real screens. It plays the system camera or gallery by
 * writing a generated picture and delivering the activity result, then checks the outcome on the
 * backend or in the IM client. Pictures are drawn in code with known colours and geometry (a
 * red-and-blue split, a skewed white page with a red mark), so cropping, straightening, turning
 * and greying can be checked by sampling single pixels. Every test relies on the @Before step: a
 * fresh sandbox, the backend started, and the privacy consent set so the IM SDK is set up before
 * any chat opens.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.picture.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
        // The sandbox is reset before the backend starts, so each test runs against the state
        // fresh() leaves rather than against the previous test's.
        Sandbox.fresh();
        Backend.start();
        // As the consent screen does on the first start.
        if (!SharedPreferenceUtils.isAgreePrivacy(MyApplication.getInstance())) {
            SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
            // The IM SDK is set up only on the branch that first stores consent; if consent is
            // already stored, the SDK set-up is left as it is.
            MyApplication.getInstance().initRongSdk();
        }
    }

    /**
     * Builds the login screen through its full lifecycle and hands it to AccountJobsTest.logIn
     * with the phone number; the tests build their own screens only after this returns.
     */
    private static void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        AccountJobsTest.logIn(login, phone);
    }

    /** A picture of w x h, red on the left half, written to a file. */
    static File picture(int w, int h) throws Exception {
        // Blue fill first, then the left w/2 columns painted red: for w=300, columns 0..149 are
        // red and 150..299 blue, so any centred square crop has red on its left half and blue on
        // its right.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < w / 2; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless (the quality argument does not change it), so the colours the tests
            // sample differ only through what the app does to the picture.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picture selector the screen opened, and the system screen it opened in turn for result. */
    static PictureSelectorActivity selector(Activity screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
        // one start; the assertion fails the test if the first start was not the selector.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());
        // Building the selector with the screen's own intent runs it through setup, during which
        // it starts the camera or gallery for result; the caller reads that request from the
        // selector's shadow.
        return Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
    }

    /**
     * Reads the whole URL as a stream and decodes it; BitmapFactory gives null for bytes that are
     * not an image, and the caller would then fail at getWidth.
     */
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
        // The portrait tap shows a popup menu; item2 leads to the gallery request and item1 (used
        // below) to the camera request, as the asserted intent actions show.
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_popup_menu_item2).performClick();
        PictureSelectorActivity album = selector(edit);
        ShadowActivity.IntentForResult gallery = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The gallery answer carries the picture's file Uri as its data, the way a content picker
        // returns its choice.
        shadowOf(album).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(300, 200))));
        edit.mBinding.etPersonalInfoName.setText("小明");
        edit.mBinding.tvEditPersonalInfoSave.performClick();
        // Saving uploads the avatar and finishes the screen; waiting on isFinishing lets the
        // upload reach the backend before the account is read.
        waitFor(edit::isFinishing);
        Account.User user = Account.byPhone("13911000101");
        // Backend.start() is called here for the address it returns; the stored icon must begin
        // with it, so the avatar was uploaded rather than kept as a local path.
        assertTrue(user.userIcon.startsWith(Backend.start()));
        Bitmap avatar = download(user.userIcon);
        // Worked through: the 300x200 picture's centre square is x 50..249, red on 50..149 and
        // blue on 150..249. So at a quarter and at three quarters of the width the avatar must
        // read red and blue; the threshold of 200 allows for compression.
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
        // The selector names where the photo must go through EXTRA_OUTPUT; the test writes the
        // 200x400 picture's bytes there, as a camera app would, so the result intent below carries
        // no data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = camera.getContentResolver().openOutputStream(output);
             InputStream in = new java.io.FileInputStream(picture(200, 400))) {
            in.transferTo(out);
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        again.mBinding.tvEditPersonalInfoSave.performClick();
        waitFor(again::isFinishing);
        // user is the record fetched before the first save, so this comparison holds only if the
        // second save updates that same object's icon.
        assertNotEquals(before, user.userIcon);
        Bitmap photo = download(user.userIcon);
        // A 200x400 photo cut square gives 200x200, the length of its shorter edge.
        assertEquals(photo.getWidth(), photo.getHeight());
        assertEquals(200, photo.getWidth());
    }

    /** The chat with the system account, opened as its row opens it. */
    static MyConversationActivity openChat() {
        // The extras carry the target id under "id" as the chat row passes it; the route starts
        // the chat from the application, so its intent is taken from the application's shadow.
        Bundle extras = new Bundle();
        extras.putString("id", "666666");
        RouteUtils.routeToConversationActivity(MyApplication.getInstance(), Conversation.ConversationType.PRIVATE, "666666", extras);
        return Robolectric.buildActivity(MyConversationActivity.class,
                shadowOf(MyApplication.getInstance()).getNextStartedActivity()).setup().get();
    }

    /**
     * A photo of a white 160x100 page with a red mark at (30..60, 20..45), lying skewed on a dark table: its
     * corners at (80,30), (240,40), (270,180) and (40,160) of a 300x200 photo.
     */
    static File skewedPage() throws Exception {
        // The page is drawn flat first: white 160x100 with a red rectangle over x 30..60 and y
        // 20..45. The test later samples the rectangle's centre (45, 32.5) at the same fraction of
        // the straightened page.
        Bitmap page = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(page).drawRect(30, 20, 60, 45, red);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        Matrix skew = new Matrix();
        // With four point pairs, setPolyToPoly builds the perspective matrix that sends the page
        // corners (0,0), (160,0), (160,100), (0,100) to the four photo corners in that order. The
        // filter flag smooths the drawn edges, and the dark grey table sets the white page off
        // clearly.
        skew.setPolyToPoly(new float[]{0, 0, 160, 0, 160, 100, 0, 100}, 0, new float[]{80, 30, 240, 40, 270, 180, 40, 160}, 0, 4);
        new Canvas(photo).drawBitmap(page, skew, new Paint(Paint.FILTER_BITMAP_FLAG));
        File file = File.createTempFile("page", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPhotographedPageIsStraightenedTurnedMadeGreyAndSentIntoTheChat() throws Exception {
        signIn("13911000102");
        MyConversationActivity chat = openChat();
        // The chat's edit-picture plugin opens the document screen for its conversation.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // The plugin is looked up by its label string.
        ChatJobsTest.plugin(chat, chat.getString(R.string.str_edit_picture)).performClick();
        DocumentSkewActivity document = Robolectric.buildActivity(DocumentSkewActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        document.mBinding.tvDocumentSkewTakePhoto.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(document).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = document.getContentResolver().openOutputStream(output);
             InputStream in = new java.io.FileInputStream(skewedPage())) {
            in.transferTo(out);
        }
        shadowOf(document).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Once the photo comes back, the document screen finishes, having started the editor whose
        // intent is read next from its shadow.
        assertTrue(document.isFinishing());

        // The editor shows the page alone and straight: as wide and high as its longer edges in the photo
        // (230 and 143), white along every border, the red mark where it is on the page.
        EditPictureActivity edit = Robolectric.buildActivity(EditPictureActivity.class,
                shadowOf(document).getNextStartedActivity()).setup().get();
        Bitmap straight = ((BitmapDrawable) edit.mBinding.ivEditPicture.getDrawable()).getBitmap();
        // Expected size from the photo corners: top edge (80,30)-(240,40) is about 160, bottom
        // edge (40,160)-(270,180) about 231, left edge (40,160)-(80,30) about 136, right edge
        // (240,40)-(270,180) about 143. The longer of each pair gives 230 by 143, within 3.
        assertEquals(230, straight.getWidth(), 3);
        assertEquals(143, straight.getHeight(), 3);
        int w = straight.getWidth(), h = straight.getHeight();
        // Border rows and columns are sampled 3 pixels in from each edge, so blended edge pixels
        // are skipped. Blue above 200 means white here, since both the red mark and the dark grey
        // table are low in blue.
        for (int i = 3; i < w - 3; i++) {
            assertTrue(Color.blue(straight.getPixel(i, 3)) > 200 && Color.blue(straight.getPixel(i, h - 4)) > 200);
        }
        for (int i = 3; i < h - 3; i++) {
            assertTrue(Color.blue(straight.getPixel(3, i)) > 200 && Color.blue(straight.getPixel(w - 4, i)) > 200);
        }
        // The mark's centre (45, 32.5) on the 160x100 page, scaled to the straightened size: for
        // 230x143 that is (64, 45) in integer division, and it must read red with little blue. The
        // point at three quarters of each side lies outside the mark and must be white.
        int mark = straight.getPixel(w * 45 / 160, h * 32 / 100);
        assertTrue(Color.red(mark) > 200 && Color.blue(mark) < 60);
        assertTrue(Color.blue(straight.getPixel(w * 3 / 4, h * 3 / 4)) > 200);

        // The editor turns it a quarter and makes it grey, then sends it as an image message.
        edit.mBinding.ivEditRotate.performClick();
        edit.mBinding.ivEditAddWhite.performClick();
        Bitmap shown = ((BitmapDrawable) edit.mBinding.ivEditPicture.getDrawable()).getBitmap();
        // A quarter turn swaps the sides, so the shown bitmap is h wide and w high.
        assertEquals(h, shown.getWidth());
        assertEquals(w, shown.getHeight());
        // A clockwise quarter turn sends (x, y) to (h-1-y, x): for 230x143 the mark at (64, 45)
        // lands at (97, 64). Red below 128 shows the mark stays darker than the page, and red and
        // blue agreeing within 8 shows it is grey.
        int pixel = shown.getPixel(h - 1 - h * 32 / 100, w * 45 / 160);
        assertTrue(Color.red(pixel) < 128);
        assertEquals(Color.red(pixel), Color.blue(pixel), 8);
        edit.mBinding.tvEditPictureSend.performClick();
        waitFor(edit::isFinishing);
        // The newest message in the system account's chat is taken to be the image just sent; its
        // local Uri names the file that is decoded to check the turned size.
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "666666");
        ImageMessage image = (ImageMessage) messages.get(messages.size() - 1).getContent();
        Bitmap sent = BitmapFactory.decodeFile(image.getLocalUri().getPath());
        assertEquals(h, sent.getWidth());
        assertEquals(w, sent.getHeight());

        // Its bubble in the chat shows the picture (upright, as sent); a tap opens it large, a tap there closes it.
        RecyclerView list = ChatJobsTest.messages(chat);
        // Waits until the list holds every message in the chat, so the last adapter position is
        // the image row.
        waitFor(() -> list.getAdapter().getItemCount() == messages.size());
        View row = ChatJobsTest.messages(chat).findViewHolderForAdapterPosition(messages.size() - 1).itemView;
        ImageView bubble = (ImageView) ((ViewGroup) row.findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0);
        waitFor(() -> bubble.getDrawable() != null);
        // The sent picture is 143 wide and 230 high after the turn, so a bubble taller than wide
        // shows the turn was kept.
        assertTrue(bubble.getDrawable().getIntrinsicHeight() > bubble.getDrawable().getIntrinsicWidth());
        bubble.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ImageView large = ChatJobsTest.find(viewer.getWindow().getDecorView(), ImageView.class).get(0);
        waitFor(() -> large.getDrawable() != null);
        assertTrue(large.getDrawable().getIntrinsicHeight() > large.getDrawable().getIntrinsicWidth());
        // The large view spans the chat window's width, and a tap on it must dismiss the dialog.
        assertEquals(chat.getWindow().getDecorView().getWidth(), large.getWidth());
        large.performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void aHandwrittenReplysPictureOpensFromItsRowInTheChat() throws Exception {
        signIn("13911000103");
        String me = UserManager.getUserId();
        // The reply's remoteUrl is the local path of a generated 120x80 picture.
        String picture = picture(120, 80).getPath();
        // The system account sends a handwritten reply into the user's chat.
        RongServer.publishSystemMessage("666666", me, "RZ:ImageVoiceMessage",
                "{\"remoteUrl\":\"" + picture + "\",\"voiceUrl\":\"v.aac\",\"voiceTime\":\"3\"}", "");
        MyConversationActivity chat = openChat();
        // The voice-time view appears once the reply's row is bound, which shows the custom
        // message was displayed.
        waitFor(() -> chat.findViewById(R.id.tv_item_image_voice_time) != null);

        // Tapping the row's picture opens the picture viewer on the reply's picture.
        View row = chat.findViewById(R.id.iv_item_image_voice);
        // The click listener may sit on an ancestor of the picture view, so the loop climbs
        // parents until it finds a view with one.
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
        // A tap on the shown picture must close the viewer.
        assertTrue(viewer.isFinishing());
    }
}
