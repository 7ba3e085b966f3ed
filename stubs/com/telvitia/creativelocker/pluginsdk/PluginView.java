// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.telvitia.creativelocker.pluginsdk.theme.IThemePlugin;

/**
 * The view a plug-in shows in the host. The host drives its lifecycle and hands it a theme
 * plug-in, whose resources the helpers below read by name.
 */
public abstract class PluginView extends RelativeLayout {

    public PluginView(Context context, Resources mainResource, IPlugin plugin) {
        super(context);
    }

    public abstract void onStart();

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestory();

    public abstract boolean onClick(MotionEvent event);

    public abstract boolean onMove(MotionEvent downEvent, MotionEvent currentEvent, float x, float y, int state);

    public abstract void init(Context pluginContext);

    public abstract void setResources(IThemePlugin plugin);

    /** The theme's dimension in pixels, or -1 when the theme has none of that name. */
    protected float getDimen(IThemePlugin plugin, String name) {
        int id = getThemeId(plugin, name, "dimen");
        return id == 0 ? -1 : plugin.getResources().getDimension(id);
    }

    /** The theme's colour, or -1 when the theme has none of that name. */
    protected int getColor(IThemePlugin plugin, String name) {
        int id = getThemeId(plugin, name, "color");
        return id == 0 ? -1 : plugin.getResources().getColor(id);
    }

    protected Drawable getDrawable(IThemePlugin plugin, String name) {
        int id = getThemeId(plugin, name, "drawable");
        return id == 0 ? null : plugin.getResources().getDrawable(id);
    }

    protected String getString(IThemePlugin plugin, String name) {
        int id = getThemeId(plugin, name, "string");
        return id == 0 ? null : plugin.getResources().getString(id);
    }

    protected boolean getBoolean(IThemePlugin plugin, String name) {
        int id = getThemeId(plugin, name, "bool");
        return id != 0 && plugin.getResources().getBoolean(id);
    }

    private static int getThemeId(IThemePlugin plugin, String name, String type) {
        return plugin.getResources().getIdentifier(name, type, plugin.getPackageName());
    }
}
