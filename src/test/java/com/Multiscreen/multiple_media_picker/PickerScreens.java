package com.Multiscreen.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;

import com.garritia.state.multiscreenvideoplayer.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Carries intents and results between the real screens as Android does: each one is parcelled,
 * so no list is shared between two screens.
 */
public final class PickerScreens {

    private PickerScreens() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, copy(intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and starts the screen the click opened, which must be of class screen. */
    public static <T extends Activity> T click(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return next(from, screen);
    }

    /** Taps the item of the picker's list and starts the screen the tap opened. */
    public static <T extends Activity> T tap(Activity from, int position, Class<T> screen) {
        tap(from, position);
        return next(from, screen);
    }

    public static void tap(Activity picker, int... positions) {
        ListView list = (ListView) picker.findViewById(R.id.picker_list);
        for (int p : positions) {
            list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        }
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Hands the result of the finished screen to the screen that started it. */
    public static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                copy(shadowOf(finished).getResultIntent()));
    }

    public static void done(Activity picker) {
        picker.findViewById(R.id.picker_done).performClick();
    }

    public static List<String> items(Activity picker) {
        ListView list = (ListView) picker.findViewById(R.id.picker_list);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return items;
    }

    private static Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
