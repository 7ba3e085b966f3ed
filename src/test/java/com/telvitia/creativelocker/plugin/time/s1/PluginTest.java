/*
 * Tests the Time S1 plug-in through the calls a host makes: each test gets a fresh Robolectric
 * activity and Plugin, takes the view with show(), then drives it by lifecycle calls, broadcasts,
 * clicks, preferences and fake theme resources. Results are read back from the view tree, and
 * clock and weather digits are decoded from the resource ids their drawables were created from.
 * Tests that depend on the hour move the default time zone with setHour, and tearDown puts it
 * back. Timers and broadcasts run by idling the main looper.
 */
package com.telvitia.creativelocker.plugin.time.s1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvitia.creativelocker.pluginsdk.model.WeatherInfo;
import com.telvitia.creativelocker.pluginsdk.theme.IThemePlugin;
import com.telvitia.creativelocker.pluginsdk.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The plug-in as its host joins it: the test plays the host, creating Plugin and asking it for
 * its view with an activity's context and resources.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    private static final String UPDATE_WEATHER = "com.telvitia.creativelocker.weather.UPDATE_WEATHER";

    /**
     * Taken when the test instance is made, before any setHour, so tearDown can restore the zone
     * for the tests that follow.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private Activity mActivity;
    private Plugin mPlugin;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mPlugin = new Plugin();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void hostLoadsPluginAndOneView() {
        assertEquals("Time S1", mPlugin.getName());
        assertEquals("time_s1", mPlugin.getType());
        assertEquals("1.0", mPlugin.getVersionName());
        assertEquals(1, mPlugin.getVersionCode());
        assertEquals(mActivity.getPackageName(), mPlugin.getPackageName());
        assertFalse(mPlugin.isRequired());

        TimeS1PuginImpl view = show();
        // A second getPluginView call and getPlugin are both expected to return the same view, and
        // building it is expected to send the weather request as the first broadcast.
        assertSame(view, mPlugin.getPluginView(mActivity, mActivity.getResources()));
        assertSame(view, mPlugin.getPlugin());
        assertEquals("com.telvitia.creativelocker.weather.GET_CURRENT",
                shadowOf(mActivity.getApplication()).getBroadcastIntents().get(0).getAction());
        // Visibility set on the plug-in is expected to reach the view.
        mPlugin.setVisibility(View.GONE);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void frontShowsTimeAndDate() {
        // At hour 15 the 24-hour clock reads 15:mm and the 12-hour one 03:mm, so HH:mm matches
        // only if 24-hour is the default.
        setHour(15);
        TimeS1PuginImpl view = show();
        assertClock("HH:mm", view);
        assertEquals(today(), text(view, R.id.tv_date));
        // Outside a Chinese locale the lunar line is expected to be hidden but keep its space:
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_lunar_cal).getVisibility());
    }

    @Test
    @Config(qualifiers = "zh")
    public void twelveHourSettingAndChineseLunarDate() {
        setHour(15);
        // The zh qualifier turns the lunar line on; writing false under this key switches the
        // clock so that 15:mm reads 03:mm.
        prefs().edit().putBoolean("key_use_24_hour_format", false).commit();
        TimeS1PuginImpl view = show();
        assertClock("hh:mm", view);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_lunar_cal).getVisibility());
        assertEquals(DateUtil.getLunarStr(System.currentTimeMillis()), text(view, R.id.tv_lunar_cal));
    }

    @Test
    public void resumedViewFollowsTimeUntilPaused() {
        setHour(3);
        TimeS1PuginImpl view = show();
        ShadowApplication app = shadowOf(mActivity.getApplication());
        view.onResume();
        view.onResume();
        // Two resumes in a row must leave a single receiver registered.
        assertEquals(1, app.getRegisteredReceivers().size());

        setHour(15);
        ((TextView)view.findViewById(R.id.tv_date)).setText("");
        mActivity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Broadcasts reach receivers through the main looper, so idling it for zero time delivers
        // this one.
        idleFor(0);
        assertClock("HH:mm", view);
        assertEquals(today(), text(view, R.id.tv_date));

        view.onPause();
        // onPause is expected to unregister the receiver, and onDestory to release the clock's
        // images, leaving its first digit without a drawable.
        assertTrue(app.getRegisteredReceivers().isEmpty());
        view.onDestory();
        ViewGroup clock = view.findViewById(R.id.digit_clock_view);
        assertNull(((ImageView)clock.getChildAt(0)).getDrawable());
    }

    @Test
    public void weatherFromHostAndFromBroadcastShows() {
        // Handed in before the view exists, replayed when the host asks for the view.
        mPlugin.setWeatherInfo(new WeatherInfo(-15, "Snow", "Oslo"));
        TimeS1PuginImpl view = show();
        assertEquals("-15°", weatherText(view));
        assertEquals("Snow", text(view, R.id.tv_weather_info));
        assertEquals("Oslo", text(view, R.id.tv_weather_location));

        // The broadcast path needs the receiver that onResume registers; setWeatherInfo above did
        // not.
        view.onResume();
        mActivity.sendBroadcast(new Intent(UPDATE_WEATHER).putExtra("w", new WeatherInfo(23, "Sunny", "Rome")));
        idleFor(0);
        assertEquals("23°", weatherText(view));
        assertEquals("Sunny", text(view, R.id.tv_weather_info));
        assertEquals("Rome", text(view, R.id.tv_weather_location));
    }

    @Test
    public void temperatureShowsSignAndOneToThreeDigits() {
        TimeS1PuginImpl view = show();
        // The cases cover three digits, a single digit, and a minus sign before three digits.
        int[] temps = {123, 7, -108};
        String[] shown = {"123°", "7°", "-108°"};
        for(int i = 0; i < temps.length; i++) {
            mPlugin.setWeatherInfo(new WeatherInfo(temps[i], "", ""));
            assertEquals(shown[i], weatherText(view));
        }
    }

    @Test
    public void noWeatherSaysLoadingOrOffersSettings() {
        TimeS1PuginImpl view = show();
        // With key_weather unset, a null weather is expected to show the empty layout with the
        // loading tip and no settings button.
        mPlugin.setWeatherInfo(null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ly_empty).getVisibility());
        assertEquals(mActivity.getString(R.string.weather_loading), text(view, R.id.tv_weather_tip));
        assertEquals(View.GONE, view.findViewById(R.id.btn_open_setting).getVisibility());

        prefs().edit().putBoolean("key_weather", false).commit();
        // Called again so the tip is drawn with the setting now off; the button then offers to
        // open the settings.
        mPlugin.setWeatherInfo(null);
        assertEquals(mActivity.getString(R.string.weather_disable), text(view, R.id.tv_weather_tip));
        View button = view.findViewById(R.id.btn_open_setting);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        List<Intent> sent = shadowOf(mActivity.getApplication()).getBroadcastIntents();
        // The last broadcast is checked because the first one sent is the weather request made
        // while the view was built.
        assertEquals("com.telvitia.mixlocker.action.open_setting", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void tapsAndTimersFlipTheFaces() {
        TimeS1PuginImpl view = show();
        View front = view.findViewById(R.id.front_container);
        View back = view.findViewById(R.id.back_container);
        front.performClick();
        // 1000 ms of looper time lets the flip animation finish, after which the back face is
        // expected at full alpha and scale.
        idleFor(1000);
        assertShowing(back, front);
        assertEquals(1f, back.getAlpha(), 0.01f);
        assertEquals(1f, back.getScaleX(), 0.01f);
        back.performClick();
        idleFor(1000);
        assertShowing(front, back);

        // 2.5 s after onResume the back shows by itself, and 3 s after that flip the front.
        view.onResume();
        // 3000 ms passes the 2.5 s delay; the further 3500 ms ends at 6.5 s, past the 2.5 + 3 =
        // 5.5 s when the back flips to the front.
        idleFor(3000);
        assertShowing(back, front);
        idleFor(3500);
        assertShowing(front, back);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The view is expected to log the down event under this tag while deciding whether to
        // intercept it.
        assertFalse(ShadowLog.getLogsForTag("TimeS1PuginImpl onInterceptTouchEvent").isEmpty());
    }

    @Test
    public void noAutomaticFlipWhenPausedOrWeatherOff() {
        TimeS1PuginImpl view = show();
        View front = view.findViewById(R.id.front_container);
        View back = view.findViewById(R.id.back_container);
        view.onResume();
        view.onPause();
        // Pausing right after resuming must cancel the pending flip, so the front still shows
        // after 3 s.
        idleFor(3000);
        assertShowing(front, back);

        // With weather off, onResume is expected not to schedule the flip at all.
        prefs().edit().putBoolean("key_weather", false).commit();
        view.onResume();
        idleFor(3000);
        assertShowing(front, back);
    }

    @Test
    public void themeRestylesTheFaceAndKeepsWhatItLacks() {
        // Hour 11 puts a 1 in both hour images, so the theme's time_1 drawable lands on clock
        // child 0 whatever the minute.
        setHour(11);
        TimeS1PuginImpl view = show();
        TextView lunar = view.findViewById(R.id.tv_lunar_cal);
        float lunarSize = lunar.getTextSize();
        Drawable one = new ColorDrawable(Color.RED);
        Map<String, Object> values = new HashMap<>();
        // Each key is a name the view asks the theme for; any name not in the map, such as a lunar
        // text size, resolves to id 0, so the helpers return -1 or null and the view keeps its
        // default.
        values.put("time_date_size", 30f);
        values.put("time_date_color", Color.BLUE);
        values.put("time_lunar_color", Color.WHITE);
        values.put("time_1", one);
        values.put("time_inner_gravity", "right|bottom");
        values.put("time_gravity_align_parent_right", true);
        view.setResources(theme(values));
        // The weather images are drawn anew with the next weather or flip.
        mPlugin.setWeatherInfo(new WeatherInfo(11, "Rain", "Lima"));

        for(int id : new int[] {R.id.tv_date, R.id.tv_weather_info}) {
            TextView text = view.findViewById(id);
            // The date size and colour are expected to style the weather info line too.
            assertEquals(30f, text.getTextSize(), 0.01f);
            assertEquals(Color.BLUE, text.getCurrentTextColor());
        }
        assertEquals(lunarSize, lunar.getTextSize(), 0.01f);
        // Opaque white is -1 as an int, yet the theme supplies it.
        assertEquals(Color.WHITE, lunar.getCurrentTextColor());
        // time_lunar_color is expected to colour the weather location as well.
        assertEquals(Color.WHITE, ((TextView)view.findViewById(R.id.tv_weather_location)).getCurrentTextColor());

        // Digit 1 is the theme's in the clock and the weather; the rest keep their defaults.
        ViewGroup clock = view.findViewById(R.id.digit_clock_view);
        assertSame(one, ((ImageView)clock.getChildAt(0)).getDrawable());
        // Child 2 is the separator, which the theme does not supply, so it keeps the default
        // time_dot image.
        assertEquals(":", digit(((ImageView)clock.getChildAt(2)).getDrawable()));
        assertSame(one, ((ImageView)view.findViewById(R.id.tv_weather_num2)).getDrawable());
        assertEquals("°", digit(((ImageView)view.findViewById(R.id.tv_weather_unit)).getDrawable()));

        for(int id : new int[] {R.id.front_container, R.id.ly_weather}) {
            // right|bottom is expected to give RIGHT | BOTTOM on both the front layout and the
            // weather layout.
            assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((LinearLayout)view.findViewById(id)).getGravity());
        }
        for(int id : new int[] {R.id.front_container, R.id.back_container}) {
            int[] rules = ((RelativeLayout.LayoutParams)view.findViewById(id).getLayoutParams()).getRules();
            // The theme's align_parent_right is expected to set that rule on both faces; 0 for
            // ALIGN_PARENT_LEFT means that rule is unset.
            assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
            assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        }
    }

    @Test
    public void gravityTokensAndEmptyTheme() {
        TimeS1PuginImpl view = show();
        LinearLayout front = view.findViewById(R.id.front_container);
        TextView date = view.findViewById(R.id.tv_date);
        int gravity = front.getGravity();
        float size = date.getTextSize();
        // An empty theme answers 0 for every name, so gravity and sizes must stay as they were and
        // no centring rule is added.
        view.setResources(theme(new HashMap<String, Object>()));
        assertEquals(gravity, front.getGravity());
        assertEquals(size, date.getTextSize(), 0.01f);
        assertEquals(0, ((RelativeLayout.LayoutParams)front.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // "center_vertical" also holds "center", which gives full CENTER; no known token gives
        // center_horizontal.
        String[] tokens = {"left|top", "center_vertical", "nothing"};
        // nothing matches no token, so its case checks the fallback, CENTER_HORIZONTAL | TOP.
        int[] gravities = {Gravity.LEFT | Gravity.TOP, Gravity.CENTER, Gravity.CENTER_HORIZONTAL | Gravity.TOP};
        for(int i = 0; i < tokens.length; i++) {
            view.setResources(theme(Collections.<String, Object>singletonMap("time_inner_gravity", tokens[i])));
            // The token is the failure message, naming the case that failed.
            assertEquals(tokens[i], gravities[i], front.getGravity());
        }

        view.setResources(theme(Collections.<String, Object>singletonMap("time_gravity_center_in_parent", true)));
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams)front.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
    }

    private TimeS1PuginImpl show() {
        TimeS1PuginImpl view = (TimeS1PuginImpl)mPlugin.getPluginView(mActivity, mActivity.getResources());
        // Attaches the view to the activity as the host would show it.
        mActivity.setContentView(view);
        return view;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(mActivity);
    }

    /**
     * A theme plug-in as the host hands it in: its resources answer the given names.
     */
    private IThemePlugin theme(final Map<String, Object> values) {
        // Each name's id is its list position plus one, so id 0 never names a value and means
        // absent, as the PluginView helpers expect.
        final List<String> names = new ArrayList<>(values.keySet());
        Resources base = mActivity.getResources();
        // Built on the activity's assets, metrics and configuration; only the overridden lookups
        // answer from the map.
        final Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return names.indexOf(name) + 1;
            }

            private Object value(int id) {
                // Ids come from getIdentifier, so id - 1 is the name's index; each getter casts
                // the value, so the map must hold Float dimensions, Integer colours, Drawables,
                // Strings and Booleans.
                return values.get(names.get(id - 1));
            }

            @Override
            public float getDimension(int id) {
                return (Float)value(id);
            }

            @Override
            public int getColor(int id) {
                return (Integer)value(id);
            }

            @Override
            public Drawable getDrawable(int id) {
                return (Drawable)value(id);
            }

            @Override
            public String getString(int id) {
                return (String)value(id);
            }

            @Override
            public boolean getBoolean(int id) {
                return (Boolean)value(id);
            }
        };
        // Every method call on the theme goes to this handler: getResources returns the fake
        // resources and any other method gets "theme.package", so only getResources and String
        // methods such as getPackageName can be called.
        return (IThemePlugin)Proxy.newProxyInstance(IThemePlugin.class.getClassLoader(),
                new Class<?>[] {IThemePlugin.class},
                (proxy, method, args) -> "getResources".equals(method.getName()) ? res : "theme.package");
    }

    /** Moves the default time zone so that the local hour is now the given one. */
    private static void setHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Gives an offset from -12 to +11 that is the same as hour - utc modulo 24; for UTC 20 and
        // hour 3, (3 - 20 + 36) % 24 - 12 = 7, and GMT+07:00 makes it 03.
        int offset = (hour - utc + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward, running posted work and delayed runnables that
        // fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String today() {
        // Uses the app's date_format string, the format the date line is expected to follow.
        return new SimpleDateFormat(mActivity.getString(R.string.date_format)).format(new Date());
    }

    private static String text(View view, int id) {
        return ((TextView)view.findViewById(id)).getText().toString();
    }

    private static void assertShowing(View shown, View hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The hidden face is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, hidden.getVisibility());
    }

    /** The clock read back from its images; a minute may have passed since it was drawn. */
    private static void assertClock(String pattern, View view) {
        ViewGroup clock = view.findViewById(R.id.digit_clock_view);
        StringBuilder shown = new StringBuilder();
        for(int i = 0; i < clock.getChildCount(); i++) {
            shown.append(digit(((ImageView)clock.getChildAt(i)).getDrawable()));
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String text = shown.toString();
        // The clock may have been drawn in the previous minute, so the time now or 60 s earlier
        // both pass; the read text is the failure message.
        assertTrue(text, text.equals(format.format(new Date(now))) || text.equals(format.format(new Date(now - 60000))));
    }

    /** The weather images that show, read back, e.g. "-15°". */
    private static String weatherText(View view) {
        // Fails first when the weather layout is hidden, rather than reading the digits of a
        // hidden layout.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ly_weather).getVisibility());
        ViewGroup numbers = view.findViewById(R.id.ly_weather_num);
        StringBuilder shown = new StringBuilder();
        for(int i = 0; i < numbers.getChildCount(); i++) {
            ImageView image = (ImageView)numbers.getChildAt(i);
            // Hidden images are left out, so unused digit slots add nothing.
            if(image.getVisibility() == View.VISIBLE) {
                shown.append(digit(image.getDrawable()));
            }
        }
        return shown.toString();
    }

    private static String digit(Drawable drawable) {
        // Robolectric's shadow gives the resource id the drawable was loaded from.
        int id = shadowOf(drawable).getCreatedFromResId();
        if(id == R.drawable.time_dot) {
            return ":";
        } else if(id == R.drawable.time_dot2) {
            return "°";
        } else if(id == R.drawable.time_minus) {
            return "-";
        }
        // Any other id counts as a digit by its distance from time_0, which needs time_0 to time_9
        // to have consecutive ids in that order.
        return String.valueOf(id - R.drawable.time_0);
    }
}
