/*
 * Drives MainActivity under Robolectric after a phone sign-in, checking which fragment is visible
 * as the bottom menu is clicked and that pen strokes written before a connection lead to
 * PenOfflineActivity once the pen connects. Each test starts from Sandbox.fresh(). openMain starts
 * the backend before delegating to WindowJobsTest.openMain. shownTab lets both looper time and
 * real time pass before reading the fragment manager, so fragment transactions and loads from
 * other threads have landed.
 */
package com.qualezo.note.activity;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.fragment.CalendarFragment;
import com.qualezo.note.fragment.ContactFragment;
import com.qualezo.note.fragment.MessageFragment;
import com.qualezo.note.fragment.NoteFragment;
import com.qualezo.note.fragment.WindowFragment;

import com.tqltech.tqlpencomm.PenCommAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.backend.Backend;

/**
 * A signed-in user's start: SplashActivity opens MainActivity, whose bottom menu switches the five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One settle step advances the paused main looper by 20 ms and then sleeps 10 ms of real time,
     * so work posted from background threads can reach the looper before the next step.
     */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }

    /**
     * Runs 50 settle steps, about 1 s of looper time and 0.5 s of real sleep, before looking. It
     * asserts that at most one fragment is visible and returns that fragment's class, or null if
     * none is visible.
     */
    private static Class<?> shownTab(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 50; i++) settle();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** Signs the phone in through the backend stand-in and opens MainActivity as SplashActivity does. */
    private static MainActivity openMain(String phone) {
        Backend.start();
        return WindowJobsTest.openMain(phone);
    }

    @Before
    public void freshSandbox() {
        Sandbox.fresh();
    }

    @Test
    public void storedLoginOpensTheMainScreenAndTheBottomMenuSwitchesTabs() throws Exception {
        MainActivity main = openMain("13700000001");
        assertEquals(MessageFragment.class, shownTab(main));

        // items and tabs are parallel arrays: a click on items[i] must show tabs[i]. Each entry
        // differs from the tab shown before it, so every click is a real switch and the last one
        // returns to the message tab.
        int[] items = {R.id.group_calendar, R.id.group_window, R.id.group_note, R.id.group_contact, R.id.group_message};
        Class<?>[] tabs = {CalendarFragment.class, WindowFragment.class, NoteFragment.class, ContactFragment.class,
                MessageFragment.class};
        for (int i = 0; i < items.length; i++) {
            View item = main.findViewById(items[i]);
            assertTrue(item.isShown());
            item.performClick();
            assertEquals(tabs[i], shownTab(main));
        }
    }

    @Test
    public void strokesWrittenWithoutAConnectionOpenTheUploadScreenOnConnect() throws Exception {
        MainActivity main = openMain("13700000002");
        PenCommAgent pen = PenCommAgent.GetInstance(main);
        // The first stroke is written while no pen is connected; the later connect and second
        // write are what must start PenOfflineActivity.
        pen.write(1, 2, 10, 10, 20, 20).get();
        MyApplication.getInstance().deviceConnect("pen", PenCommAgent.VIRTUAL_PEN_MAC);
        pen.write(1, 2).get();
        for (int i = 0; i < 20; i++) settle();
        try {
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PenOfflineActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Runs even when the assertion fails, so the virtual pen is not left connected for the
            // next test.
            MyApplication.getInstance().deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
        }
    }
}
