// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.time;

import com.telvitia.creativelocker.pluginsdk.IPlugin;
import com.telvitia.creativelocker.pluginsdk.model.WeatherInfo;

/**
 * A clock face: the host also hands it the weather.
 */
public interface ITimePlugin extends IPlugin {

    void setWeatherInfo(WeatherInfo info);
}
