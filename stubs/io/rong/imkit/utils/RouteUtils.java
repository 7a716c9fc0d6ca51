// Stand-in for RongCloud IMKit's screen routing (activities the app registers for the kit's screens).
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public enum RongActivityType {ConversationActivity, RongWebViewActivity}

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle extras) {
        // With nothing registered the map gives null here, whereas IMKit falls back to its own
        // conversation activity.
        Intent intent = new Intent(context, ACTIVITIES.get(RongActivityType.ConversationActivity));
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("ConversationType", type.getName()).putExtra("targetId", targetId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
