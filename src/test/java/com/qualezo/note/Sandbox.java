package com.qualezo.note;

import com.qualezo.note.util.CameraAlbumUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/** What outlives a test in Robolectric's sandbox, where each test has an application of its own. */
public final class Sandbox {

    /**
     * Each test starts on an event bus of its own (screens of earlier tests would answer its events) and with no
     * picture picker bound to an earlier test's screen.
     */
    public static void fresh() {
        clear(EventBus.class, "defaultInstance");
        clear(CameraAlbumUtil.class, "instance");
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
