/*
 * Runs a two-user IM exchange under Robolectric. The test starts Backend, gets the Rong SDK
 * initialised, issues tokens for users 1001 and 1002, and sends an ImageVoiceMessage as the first
 * user. It then logs in as the second user while subscribed to EventBus and expects an event with
 * code 1. Finally it routes to the conversation with 1001, builds MyConversationActivity from the
 * started intent and checks the voice duration shown in the row. The subscriber registered
 * mid-test is removed in the @After method.
 */
package com.qualezo.note.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stub.backend.Backend;

/** A handwriting reply sent through IMCenter reaches the receiver's listener and is drawn by ImageVoiceMessageProvider. */
@RunWith(RobolectricTestRunner.class)
public class ImageVoiceMessageImTest {
    /**
     * Codes of every EventBean delivered while this test object is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBean event) {
        events.add(event.getCode());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void replyReachesTheReceiverAndItsRow() {
        Backend.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // initRongSdk is called here only when isAgreePrivacy returns false for the application.
        if (!SharedPreferenceUtils.isAgreePrivacy(app)) app.initRongSdk();
        // Each token maps to one user id. Logging in with "im-a" acts as 1001, and the message is
        // addressed to 1002, the owner of "im-b".
        RongServer.issueToken("im-a", "1001");
        RongServer.issueToken("im-b", "1002");

        RongCloudLoginUtil.loginRongCloud("im-a", null);
        // The message is sent before 1002 has logged in. Its payload sets voiceTime "12", which is
        // the value checked on screen at the end.
        IMCenter.getInstance().sendMessage(Message.obtain("1002", Conversation.ConversationType.PRIVATE,
                ImageVoiceMessage.obtain("{\"voiceUrl\":\"v.mp3\",\"voiceTime\":\"12\",\"remoteUrl\":\"p.png\"}")), "书写回复", "", null);

        // Registering only after the send means the events list holds only what is posted from
        // im-b's login onward.
        EventBus.getDefault().register(this);
        RongCloudLoginUtil.loginRongCloud("im-b", null);
        assertTrue(events.contains(1));

        Bundle extras = new Bundle();
        extras.putString("id", "1001");
        // The route carries an "id" extra of 1001 alongside the conversation target.
        RouteUtils.routeToConversationActivity(app, Conversation.ConversationType.PRIVATE, "1001", extras);
        // Robolectric records startActivity instead of launching it. The recorded intent is taken
        // here so the activity is built with the same extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<MyConversationActivity> screen = Robolectric.buildActivity(MyConversationActivity.class, started).setup();
        // Runs everything queued on the main looper, so the message row is bound before its view
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = screen.get().findViewById(R.id.tv_item_image_voice_time);
        // voiceTime "12" is rendered with a trailing apostrophe, as "12'".
        assertEquals("12'", time.getText().toString());
        // Drives the activity through its remaining lifecycle so it is torn down before the next
        // test.
        screen.pause().stop().destroy();
    }
}
