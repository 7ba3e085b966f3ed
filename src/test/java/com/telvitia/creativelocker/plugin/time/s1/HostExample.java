/*
 * Drives the plug-in once as the lock-screen host would, inside a Robolectric activity, and prints
 * what its faces show instead of asserting anything. run builds and resumes the view, sends one
 * weather broadcast, advances the main looper past the automatic flip, then prints again. print
 * reads both faces by view id through shown, text and images, which turn visibility, text and
 * drawables into strings.
 */
package com.telvitia.creativelocker.plugin.time.s1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvitia.creativelocker.pluginsdk.model.WeatherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Plays the lock-screen host for one run, under Robolectric: loads the plug-in, shows its view,
 * hands it weather as the host's weather service does, and prints what the faces show.
 * Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Plugin plugin = new Plugin();
        View view = plugin.getPluginView(activity, activity.getResources());
        activity.setContentView(view);
        // PluginTest expects both the weather receiver and the timed flip to the back face only
        // after onResume.
        plugin.getPlugin().onResume();
        print("Loaded " + plugin.getName() + " " + plugin.getVersionName() + ", no weather yet", view);

        Intent weather = new Intent("com.telvitia.creativelocker.weather.UPDATE_WEATHER");
        // The action and the extra key "w" are what the view's receiver is expected to read; -3
        // should print as a minus image and one digit.
        weather.putExtra("w", new WeatherInfo(-3, "Light snow", "Oslo"));
        activity.sendBroadcast(weather);
        // 2.5 s after onResume the back face shows by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print("After the weather broadcast and 3 s", view);
    }

    private static void print(String title, View view) {
        System.out.println("== " + title);
        System.out.println("front (" + shown(view, R.id.front_container) + "): clock "
                + images(view, R.id.digit_clock_view) + ", date " + text(view, R.id.tv_date)
                + ", lunar " + text(view, R.id.tv_lunar_cal));
        // The back face shows either the weather layout or the tip, so ly_weather's visibility
        // decides which of the two is printed.
        boolean weather = view.findViewById(R.id.ly_weather).getVisibility() == View.VISIBLE;
        System.out.println("back (" + shown(view, R.id.back_container) + "): " + (weather
                ? "weather " + images(view, R.id.ly_weather_num) + " " + text(view, R.id.tv_weather_info)
                        + " " + text(view, R.id.tv_weather_location)
                : "tip " + text(view, R.id.tv_weather_tip)));
    }

    private static String shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE ? "showing" : "hidden";
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Hidden text prints as (hidden), so it is not confused with visible empty text, which
        // prints as a pair of quotes.
        return text.getVisibility() == View.VISIBLE ? "\"" + text.getText() + "\"" : "(hidden)";
    }

    /** The images that show, by their drawable names less "time_". */
    private static String images(View view, int id) {
        ViewGroup group = view.findViewById(id);
        StringBuilder names = new StringBuilder("[");
        for(int i = 0; i < group.getChildCount(); i++) {
            ImageView image = (ImageView)group.getChildAt(i);
            Drawable drawable = image.getDrawable();
            // Hidden images, such as unused weather digit slots, and images without a drawable are
            // skipped.
            if(image.getVisibility() == View.VISIBLE && drawable != null) {
                int res = shadowOf(drawable).getCreatedFromResId();
                // substring(5) drops "time_", so a drawable named time_7 prints as 7; every shown
                // image's entry name must carry that prefix.
                names.append(' ').append(view.getResources().getResourceEntryName(res).substring(5));
            }
        }
        return names.append(" ]").toString();
    }
}
