// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Hours and minutes as digit images, with the separator between. Keys 0 to 9 are the digits and
 * -1 the separator. The clock has no timer of its own: its owner tells it when the time changed.
 */
public class DigitClockView extends LinearLayout {

    private SparseArray<Drawable> mNumbers = new SparseArray<Drawable>();
    private ImageView[] mImages = new ImageView[5];
    private boolean mUse24Format = true;

    public DigitClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for(int i = 0; i < mImages.length; i++) {
            mImages[i] = new ImageView(context);
            addView(mImages[i]);
        }
    }

    /**
     * Takes the default images by name (time_0 ... time_9, time_dot) from the given resources.
     */
    public void initNumbers(Resources res) {
        for(int i = 0; i <= 9; i++) {
            mNumbers.put(i, getNumber(res, "time_" + i));
        }
        mNumbers.put(-1, getNumber(res, "time_dot"));
        showTime();
    }

    private Drawable getNumber(Resources res, String name) {
        return res.getDrawable(res.getIdentifier(name, "drawable", getContext().getPackageName()));
    }

    public void setNumbers(SparseArray<Drawable> numbers) {
        mNumbers = numbers;
        showTime();
    }

    public void setUse24Format(boolean use24Format) {
        mUse24Format = use24Format;
        showTime();
    }

    public void notifyTimeChanged() {
        showTime();
    }

    public void notifyResume() {
        showTime();
    }

    public void notifyPause() {
        // Nothing runs while paused: the owner's receiver drives the clock.
    }

    public void notifyRecycle() {
        mNumbers.clear();
        for(ImageView image : mImages) {
            image.setImageDrawable(null);
        }
    }

    private void showTime() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int hour = now.get(mUse24Format ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        if(!mUse24Format && hour == 0) {
            hour = 12;
        }
        int minute = now.get(Calendar.MINUTE);
        int[] keys = {hour / 10, hour % 10, -1, minute / 10, minute % 10};
        for(int i = 0; i < mImages.length; i++) {
            mImages[i].setImageDrawable(mNumbers.get(keys[i]));
        }
    }
}
