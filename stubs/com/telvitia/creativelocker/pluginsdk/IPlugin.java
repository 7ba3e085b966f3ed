// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * What the host reads of every plug-in and how it hands the plug-in its context.
 */
public interface IPlugin {

    String getVersionName();

    int getVersionCode();

    String getName();

    String getType();

    String getPackageName();

    boolean isRequired();

    PluginView getPlugin();

    View getPluginView(Context context, Resources resource);

    void setContext(Context context);

    Context getContext();

    Resources getResources();

    void setResources(Resources resources);

    void setVisibility(int visibility);
}
