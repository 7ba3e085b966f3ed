// Stand-in for the host app's plug-in SDK, which is not published: only the members that this
// plug-in's code calls.
package com.telvitia.creativelocker.pluginsdk.theme;

import com.telvitia.creativelocker.pluginsdk.IPlugin;

/**
 * A theme plug-in: other plug-ins read its resources by name through PluginView's helpers.
 */
public interface IThemePlugin extends IPlugin {
}
