package com.qualezo.note;

import com.qualezo.note.util.CameraAlbumUtil;

import org.greenrobot.eventbus.EventBus;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What outlives a test in Robolectric's sandbox, where each test has an application of its own, and the wait every job test uses. */
public final class Sandbox {

    /**
     * Each test starts on an event bus of its own (screens of earlier tests would answer its events) and with no
     * picture picker bound to an earlier test's screen.
     */
    public static void fresh() {
        clear(EventBus.class, "defaultInstance");
        clear(CameraAlbumUtil.class, "instance");
    }

    /** Runs the main looper (its clock too) until done holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
