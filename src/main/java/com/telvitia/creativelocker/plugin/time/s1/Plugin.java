/*
 * Exposes a clock-and-weather widget to the host through ITimePlugin. The fixed values in the
 * getters identify the plugin. getPluginView builds one TimeS1PuginImpl on its first call and
 * returns that same instance afterwards. Weather is cached here, so it reaches the view whichever
 * of setWeatherInfo and getPluginView runs first. Calls that act on the view do nothing until it
 * exists.
 */
package com.telvitia.creativelocker.plugin.time.s1;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.telvitia.creativelocker.pluginsdk.PluginView;
import com.telvitia.creativelocker.pluginsdk.model.WeatherInfo;
import com.telvitia.creativelocker.pluginsdk.time.ITimePlugin;

public class Plugin implements ITimePlugin {

    private TimeS1PuginImpl mView;
    private Context mContext;
    /**
     * Last weather pushed by the host, kept so that a view created later still receives it.
     */
    private WeatherInfo mWeatherInfo;

    @Override
    public String getVersionName() {
        return "1.0";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public String getName() {
        return "Time S1";
    }

    @Override
    public String getType() {
        return "time_s1";
    }

    @Override
    public String getPackageName() {
        return "com.telvitia.creativelocker.plugin.time.s1";
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public PluginView getPlugin() {
        // Null until getPluginView has run once.
        return mView;
    }

    @Override
    public View getPluginView(Context context, Resources resource) {
        mContext = context;
        // Later calls reuse the first view and only replace the stored context. The resources
        // passed on those calls are not given to the view.
        if(mView == null) {
            mView  = new TimeS1PuginImpl(context, resource, this);
        }

        if(mWeatherInfo != null) {
            mView.setWeatherInfo(mWeatherInfo);
        }

        return mView;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void setResources(Resources resources) {
    }

    @Override
    public void setWeatherInfo(WeatherInfo info) {
        mWeatherInfo = info;
        if(mView != null) {
            mView.setWeatherInfo(info);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if(mView != null) {
            mView.setVisibility(visibility);
        }
    }

}
