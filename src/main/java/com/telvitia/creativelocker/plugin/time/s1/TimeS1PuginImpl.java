/*
 * A lock-screen widget with two faces that flip into each other. The front face shows a digit
 * clock, the date and a lunar date. The back face shows the temperature drawn from digit images,
 * plus a description and a city, or a placeholder when no weather is known. onResume registers a
 * receiver for time and weather broadcasts, redraws the weather and schedules an automatic flip to
 * the back; onPause undoes the registration. Flips run through scaleDismiss and scaleShow, driven
 * by taps and by two delayed handler messages. A theme plugin can override text sizes, colours,
 * digit images and alignment through setResources.
 */
package com.telvitia.creativelocker.plugin.time.s1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telvitia.creativelocker.pluginsdk.IPlugin;
import com.telvitia.creativelocker.pluginsdk.PluginView;
import com.telvitia.creativelocker.pluginsdk.model.WeatherInfo;
import com.telvitia.creativelocker.pluginsdk.theme.IThemePlugin;
import com.telvitia.creativelocker.pluginsdk.ui.DigitClockView;
import com.telvitia.creativelocker.pluginsdk.util.DateUtil;
import com.telvitia.creativelocker.pluginsdk.util.EventLog;
import com.telvitia.creativelocker.pluginsdk.util.TLog;
import com.telvitia.creativelocker.pluginsdk.util.Utils;

@SuppressLint("UseSparseArrays")
public class TimeS1PuginImpl extends PluginView implements OnClickListener {

    private static final String TAG = TimeS1PuginImpl.class.getSimpleName();

    /**
     * MSG_AUTO_JUMP_BACK flips the front face to the back, and MSG_AUTO_JUMP_FRONT flips it back
     * again. Each is removed before it is re-posted, so at most one of each kind is pending.
     */
    private static final int MSG_AUTO_JUMP_BACK = 10;
    private static final int MSG_AUTO_JUMP_FRONT = 11;

    private RelativeLayout mBackContainer;
    private LinearLayout mFrontContainer;
    private ImageView mWeatherMinus;
    private ImageView mWeatherNum1;
    private ImageView mWeatherNum2;
    private ImageView mWeatherNum3;
    private ImageView mWeatherUnit;
    private DigitClockView mDigitClockView;

    private LinearLayout mLyWeather;
    private LinearLayout mLyEmpty;
    private TextView mTvWeatherTip;
    private Button mBtnOpenSetting;

    private TextView mTvDate;
    private TextView mTvLunarDate;
    private TextView mTvWeatherInfo;
    private TextView mTvWeatherLocation;

    /**
     * Holds images keyed by digit value 0–9, with -1, -2 and -3 for the time_dot, time_dot2 and
     * time_minus images. The same map feeds the clock, through setNumbers, and the temperature
     * slots in updateWeatherUI.
     */
    private SparseArray<Drawable> configNumDrawables = new SparseArray<Drawable>();

    /**
     * Null until weather arrives from the host or from a broadcast. While it is null,
     * updateWeatherUI shows the placeholder.
     */
    private WeatherInfo mWeather;
    /**
     * Keeps onResume from registering the receiver twice and onPause from unregistering it when it
     * is not registered. Unregistering an unregistered receiver throws IllegalArgumentException.
     */
    private boolean hasRegistered;

    public TimeS1PuginImpl(Context context,Resources mainResource, IPlugin pluginInfo) {
        super(context,mainResource, pluginInfo);

        // Bound to the main looper, so the delayed flips touch views on the UI thread. It is
        // created before inflation, but nothing is posted to it until onResume or a flip.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_AUTO_JUMP_BACK:
                        // The weather preference defaults to true when it was never set. If the
                        // front face is no longer visible, the message is dropped.
                        if(Utils.getBoolean(getContext(), "key_weather", true) && mFrontContainer.getVisibility() == View.VISIBLE) {
                            scaleDismiss(mFrontContainer, true);
                        }
                        break;
                    case MSG_AUTO_JUMP_FRONT:
                        // Does nothing if the back face is already hidden, for example after a tap
                        // has flipped back to the front.
                        if(mBackContainer.getVisibility() == View.VISIBLE){
                            scaleDismiss(mBackContainer, false);
                        }
                        break;
                }
            }
        };

        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // Attaches the inflated layout to this view, so the findViewById calls below search its
        // children.
        inflater.inflate(R.layout.time_s1, this, true);
        mBackContainer  = this.findViewById(R.id.back_container);
        mFrontContainer = this.findViewById(R.id.front_container);
        mWeatherMinus = this.findViewById(R.id.tv_weather_minus);
        mWeatherNum1 = this.findViewById(R.id.tv_weather_num1);
        mWeatherNum2 = this.findViewById(R.id.tv_weather_num2);
        mWeatherNum3 = this.findViewById(R.id.tv_weather_num3);
        mWeatherUnit = this.findViewById(R.id.tv_weather_unit);
        mDigitClockView = this.findViewById(R.id.digit_clock_view);
        mDigitClockView.initNumbers(mainResource);
        mDigitClockView.setUse24Format(Utils.getBoolean(getContext(), "key_use_24_hour_format", true));

        mLyWeather = this.findViewById(R.id.ly_weather);
        mLyEmpty = this.findViewById(R.id.ly_empty);

        mTvWeatherTip = this.findViewById(R.id.tv_weather_tip);
        mBtnOpenSetting = this.findViewById(R.id.btn_open_setting);
        // Asks for the settings screen by broadcast and waits for no reply. The button is only
        // visible when the weather preference is off.
        mBtnOpenSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingIntent = new Intent("com.telvitia.mixlocker.action.open_setting");
                getContext().sendBroadcast(settingIntent);
            }
        });

        mTvDate = this.findViewById(R.id.tv_date);
        mTvLunarDate = this.findViewById(R.id.tv_lunar_cal);
        mTvWeatherInfo = this.findViewById(R.id.tv_weather_info);
        mTvWeatherLocation = this.findViewById(R.id.tv_weather_location);

        String format = getResources().getString(R.string.date_format);
        // Set once here, then refreshed by each time broadcast while the receiver is registered.
        mTvDate.setText(DateUtil.getDateStr(System.currentTimeMillis(),format));

        // The lunar date is only shown for a Chinese locale
        boolean isLunar = "zh".equals(getResources().getConfiguration().locale.getLanguage());
        if(isLunar){
            mTvLunarDate.setVisibility(View.VISIBLE);
            mTvLunarDate.setText(DateUtil.getLunarStr(System.currentTimeMillis()));
        }else{
            mTvLunarDate.setVisibility(View.INVISIBLE);
        }

        mFrontContainer.setOnClickListener(this);
        mBackContainer.setOnClickListener(this);

        // Must run before any weather rendering, because updateWeatherUI reads its digit and
        // symbol images from this map.
        initConfigDrawables();

        // Requests the current weather by broadcast. Nothing here waits for the answer.
        Intent intent = new Intent("com.telvitia.creativelocker.weather.GET_CURRENT");
        getContext().sendBroadcast(intent);
    }

    /**
     * These are the default images from this plugin's resources. setResources may later replace
     * individual keys with theme images.
     */
    private void initConfigDrawables(){
        configNumDrawables.put(0, getResources().getDrawable(R.drawable.time_0));
        configNumDrawables.put(1, getResources().getDrawable(R.drawable.time_1));
        configNumDrawables.put(2, getResources().getDrawable(R.drawable.time_2));
        configNumDrawables.put(3, getResources().getDrawable(R.drawable.time_3));
        configNumDrawables.put(4, getResources().getDrawable(R.drawable.time_4));
        configNumDrawables.put(5, getResources().getDrawable(R.drawable.time_5));
        configNumDrawables.put(6, getResources().getDrawable(R.drawable.time_6));
        configNumDrawables.put(7, getResources().getDrawable(R.drawable.time_7));
        configNumDrawables.put(8, getResources().getDrawable(R.drawable.time_8));
        configNumDrawables.put(9, getResources().getDrawable(R.drawable.time_9));
        configNumDrawables.put(-1, getResources().getDrawable(R.drawable.time_dot));
        configNumDrawables.put(-2, getResources().getDrawable(R.drawable.time_dot2));
        configNumDrawables.put(-3, getResources().getDrawable(R.drawable.time_minus));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    @Override
    public void onStart() {
    }
    @Override
    public void onCreate() {

    }
    /**
     * Order matters: the receiver is registered, the weather is redrawn from whatever mWeather
     * holds, and then the 2.5 s flip to the back is restarted. Removing the message first leaves
     * only one pending flip when onResume runs repeatedly.
     */
    @Override
    public void onResume() {
        mDigitClockView.notifyResume();

        if(!hasRegistered){
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction("com.telvitia.creativelocker.weather.UPDATE_WEATHER");
            getContext().registerReceiver(receiver, filter);
            hasRegistered = true;
        }

        updateWeatherUI();
        if(Utils.getBoolean(getContext(), "key_weather", true)) {

            mHandler.removeMessages(MSG_AUTO_JUMP_BACK);
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_JUMP_BACK,2500);
        }
    }

    @Override
    public void onPause() {
        mDigitClockView.notifyPause();
        if(hasRegistered && receiver != null && getContext() != null) {
            getContext().unregisterReceiver(receiver);
            hasRegistered = false;
        }
        // Only the flip to the back is cancelled. A pending MSG_AUTO_JUMP_FRONT can still fire
        // after pause.
        mHandler.removeMessages(MSG_AUTO_JUMP_BACK);
    }
    @Override
    public void onStop() {
    }
    @Override
    public void onDestory() {
        // Clears every pending message of both kinds before the images are released, so no delayed
        // flip runs after teardown.
        mHandler.removeCallbacksAndMessages(null);
        configNumDrawables.clear();
        mDigitClockView.notifyRecycle();
    }

    @Override
    public boolean onClick(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onMove(MotionEvent downEvent, MotionEvent currentEvent, float x, float y, int state) {
        return false;
    }

    @Override
    public void init(Context pluginContext) {
    }

    /**
     * Each theme value is applied only when the theme supplies it. A size of -1 counts as absent.
     */
    @Override
    public void setResources(IThemePlugin plugin) {
        float dateSize = getDimen(plugin,"time_date_size");
        if(dateSize != -1){
            mTvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,dateSize);
            mTvWeatherInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,dateSize);
        }

        int color = getColor(plugin,"time_date_color");
        // Opaque white is -1 too, so the theme's own entry tells whether it supplies the colour.
        if(plugin.getResources().getIdentifier("time_date_color", "color", plugin.getPackageName()) != 0){
            mTvDate.setTextColor(color);
            mTvWeatherInfo.setTextColor(color);
        }

        float lunarSize = getDimen(plugin,"time_lunar_size");
        if(lunarSize != -1){
            mTvLunarDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,lunarSize);
            mTvWeatherLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX,lunarSize);
        }

        int lunarColor = getColor(plugin,"time_lunar_color");
        if(plugin.getResources().getIdentifier("time_lunar_color", "color", plugin.getPackageName()) != 0){
            mTvLunarDate.setTextColor(lunarColor);
            mTvWeatherLocation.setTextColor(lunarColor);
        }

        // Replaces only the images the theme provides and keeps the defaults for the rest. The
        // merged map then goes to the clock.
        addTimeDrawable(plugin, 0 , "time_0");
        addTimeDrawable(plugin, 1 , "time_1");
        addTimeDrawable(plugin, 2 , "time_2");
        addTimeDrawable(plugin, 3 , "time_3");
        addTimeDrawable(plugin, 4 , "time_4");
        addTimeDrawable(plugin, 5 , "time_5");
        addTimeDrawable(plugin, 6 , "time_6");
        addTimeDrawable(plugin, 7 , "time_7");
        addTimeDrawable(plugin, 8 , "time_8");
        addTimeDrawable(plugin, 9 , "time_9");
        addTimeDrawable(plugin, -1 , "time_dot");
        addTimeDrawable(plugin, -2 , "time_dot2");
        addTimeDrawable(plugin, -3 , "time_minus");
        mDigitClockView.setNumbers(configNumDrawables);

        // Matches words by substring and ORs in their flags. For "top|center_horizontal", "top"
        // adds TOP, "center_horizontal" adds CENTER_HORIZONTAL, and the same word also contains
        // "center", which adds CENTER. If no word matches, the value falls back to
        // CENTER_HORIZONTAL. An empty value leaves both layouts' gravity untouched.
        int gravity = 0;
        String align = getString(plugin, "time_inner_gravity");
        if(!TextUtils.isEmpty(align)) {

            if(align.contains("left")) {
                gravity |= Gravity.LEFT;
            }
            if(align.contains("top")) {
                gravity |= Gravity.TOP;
            }
            if(align.contains("right")) {
                gravity |= Gravity.RIGHT;
            }
            if(align.contains("bottom")) {
                gravity |= Gravity.BOTTOM;
            }
            if(align.contains("center_horizontal")) {
                gravity |= Gravity.CENTER_HORIZONTAL;
            }
            if(align.contains("center_vertical")) {
                gravity |= Gravity.CENTER_VERTICAL;
            }
            if(align.contains("center")) {
                gravity |= Gravity.CENTER;
            }
            if(gravity == 0) {
                gravity = Gravity.CENTER_HORIZONTAL;
            }
            mFrontContainer.setGravity(gravity);
            mLyWeather.setGravity(gravity);

        }

        // Rules are only added here, never removed. Both faces get the same rules, so the widget
        // does not shift position when it flips.
        RelativeLayout.LayoutParams frontParams = (RelativeLayout.LayoutParams)mFrontContainer.getLayoutParams();
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams)mBackContainer.getLayoutParams();

        boolean timeAlignLeft = getBoolean(plugin, "time_gravity_align_parent_left");
        if(timeAlignLeft) {
            frontParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        boolean timeAlignRight = getBoolean(plugin, "time_gravity_align_parent_right");
        if(timeAlignRight) {
            frontParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        boolean timeCenterInParent = getBoolean(plugin, "time_gravity_center_in_parent");
        if(timeCenterInParent) {
            frontParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            backParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        mFrontContainer.setLayoutParams(frontParams);
        mBackContainer.setLayoutParams(backParams);

    }


    private void addTimeDrawable(IThemePlugin plugin,int num, String name) {
        Drawable d = getDrawable(plugin, name);
        // A null drawable means the theme has no such image, and the default under that key stays.
        if(d != null) {
            configNumDrawables.remove(num);
            configNumDrawables.put(num, d);
        }
    }



    /**
     * Time actions refresh the clock, the date and the lunar text; the lunar text is updated even
     * while it is invisible. The weather action replaces mWeather with the "w" extra, which is
     * null when the extra is absent and so brings back the placeholder, then redraws. The
     * "weather" string extra is only checked for a log message.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                mDigitClockView.notifyTimeChanged();
                String format = getResources().getString(R.string.date_format);
                mTvDate.setText(DateUtil.getDateStr(System.currentTimeMillis(),format));
                mTvLunarDate.setText(DateUtil.getLunarStr(System.currentTimeMillis()));
            } else if("com.telvitia.creativelocker.weather.UPDATE_WEATHER".equals(action)) {
                String weatherJSON = intent.getStringExtra("weather");
                mWeather  = intent.getParcelableExtra("w");
                if(TextUtils.isEmpty(weatherJSON)) {
                    TLog.log(TAG, "天气信息");
                }

                updateWeatherUI();

            }
        }
    };

    /**
     * With no weather, shows the placeholder, whose message and settings button depend on the
     * weather preference. Otherwise draws the temperature as up to three digit images, followed by
     * the description and the city.
     */
    private void updateWeatherUI() {
        TLog.log(TAG, "updateWeatherUI: "+ "weather："+ mWeather);
        if(mWeather == null){
            mLyWeather.setVisibility(View.INVISIBLE);
            mLyEmpty.setVisibility(View.VISIBLE);
            if (Utils.getBoolean(getContext(), "key_weather", true)){
                mTvWeatherTip.setText(R.string.weather_loading);
                mBtnOpenSetting.setVisibility(View.GONE);
            } else {
                mTvWeatherTip.setText(R.string.weather_disable);
                mBtnOpenSetting.setVisibility(View.VISIBLE);
            }
        } else {
            mLyWeather.setVisibility(View.VISIBLE);
            mLyEmpty.setVisibility(View.GONE);

            int temp = mWeather.getTemp();
            // The sign is drawn separately, so the digit split below works on a non-negative
            // value.
            if(temp < 0){
                temp = -temp;
                mWeatherMinus.setVisibility(View.VISIBLE);
                mWeatherMinus.setImageDrawable(configNumDrawables.get(-3));
            }else{
                mWeatherMinus.setVisibility(View.GONE);
            }

            // For example, 105 gives 1, 0 and 5 across three slots, and 23 hides the first slot
            // and shows 2 and 3. For -7, the minus image appears and only the last slot shows 7.
            if(temp >= 100){
                mWeatherNum1.setVisibility(View.VISIBLE);
                mWeatherNum2.setVisibility(View.VISIBLE);
                mWeatherNum3.setVisibility(View.VISIBLE);
                mWeatherNum1.setImageDrawable(configNumDrawables.get(temp/100));
                mWeatherNum2.setImageDrawable(configNumDrawables.get((temp % 100)/10));
                mWeatherNum3.setImageDrawable(configNumDrawables.get((temp % 100) % 10));
            }else if(temp < 100 && temp >= 10){
                mWeatherNum1.setVisibility(View.GONE);
                mWeatherNum2.setVisibility(View.VISIBLE);
                mWeatherNum3.setVisibility(View.VISIBLE);
                mWeatherNum2.setImageDrawable(configNumDrawables.get(temp/10));
                mWeatherNum3.setImageDrawable(configNumDrawables.get(temp % 10));
            }else if(temp < 10){
                mWeatherNum1.setVisibility(View.GONE);
                mWeatherNum2.setVisibility(View.GONE);
                mWeatherNum3.setVisibility(View.VISIBLE);
                mWeatherNum3.setImageDrawable(configNumDrawables.get(temp));
            }

            mWeatherUnit.setVisibility(View.VISIBLE);
            // The unit slot shows the image stored under key -2.
            mWeatherUnit.setImageDrawable(configNumDrawables.get(-2));

            mTvWeatherInfo.setText(mWeather.getInfo());
            mTvWeatherLocation.setText(mWeather.getCity());
        }


    }

    /**
     * Host-pushed weather takes the same rendering path as a broadcast update.
     */
    public void setWeatherInfo(WeatherInfo info){
        mWeather = info;
        updateWeatherUI();
    }

    /**
     * Only logs the decision. The result is the parent class's.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        EventLog.log(TAG + " onInterceptTouchEvent", ev , onInterceptTouchEvent);
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        EventLog.log(TAG + " onTouchEvent", event , onTouchEvent);
        return onTouchEvent;
    }

    /**
     * A front tap cancels both pending flips before flipping to the back. A back tap needs no
     * cancel, because scaleDismiss replaces any pending MSG_AUTO_JUMP_FRONT itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.front_container:
                mHandler.removeMessages(MSG_AUTO_JUMP_BACK);
                mHandler.removeMessages(MSG_AUTO_JUMP_FRONT);
                scaleDismiss(mFrontContainer, true);
                break;
            case R.id.back_container:
                scaleDismiss(mBackContainer, false);
                break;
        }
    }

    /**
     * Shrinks and fades the view to zero over 400 ms, then swaps which face is visible and grows
     * the other one. MSG_AUTO_JUMP_FRONT is always scheduled 3 s after the start, so the back face
     * returns to the front on its own. When the flip goes to the front, that message finds the
     * back hidden and does nothing.
     */
    private void scaleDismiss(View view, final boolean front){
        // Redrawn both before and after the animation, so the back face shows the latest mWeather
        // when it appears.
        updateWeatherUI();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX",0f);
        scaleXAnimator.setDuration(400);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY",0f);
        scaleYAnimator.setDuration(400);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha",0f);
        alphaAnimator.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator,scaleYAnimator,alphaAnimator);
        set.setInterpolator(new AnticipateInterpolator(0.1f));
        set.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                updateWeatherUI();
                // The dismissed face is hidden while it stays at scale 0 and alpha 0. scaleShow
                // restores it to full size the next time it is shown.
                if(front){
                    mBackContainer.setVisibility(View.VISIBLE);
                    mFrontContainer.setVisibility(View.INVISIBLE);
                    scaleShow(mBackContainer);
                }else{
                    mFrontContainer.setVisibility(View.VISIBLE);
                    mBackContainer.setVisibility(View.INVISIBLE);
                    scaleShow(mFrontContainer);
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.start();

        mHandler.removeMessages(MSG_AUTO_JUMP_FRONT);
        mHandler.sendEmptyMessageDelayed(MSG_AUTO_JUMP_FRONT,3000);
    }

    /**
     * Animates explicitly from 0 to 1, so a face left at 0 by scaleDismiss grows back from
     * nothing. The overshoot briefly takes it past full size.
     */
    private void scaleShow(View view){

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX",0f,1f);
        scaleXAnimator.setDuration(400);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY",0f,1f);
        scaleYAnimator.setDuration(400);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha",0f,1f);
        alphaAnimator.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator,scaleYAnimator,alphaAnimator);
        set.setInterpolator(new OvershootInterpolator(0.1f));
        set.start();

    }
}
