// Stand-in for Bukkit's HandlerList.
package org.bukkit.event;

import org.bukkit.plugin.Plugin;

import stubs.Host;

public class HandlerList {
    public static void unregisterAll(Plugin plugin) {
        Host.handlers.removeIf(handler -> handler.plugin == plugin);
    }
}
