// Stand-in for the game server's PluginManager: hands events to the listeners of enabled plug-ins.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    /** Fails, as on a server, for a plug-in that is not enabled. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        listeners.put(listener, plugin);
    }

    /** Calls every @EventHandler method that takes this event, on the listeners of enabled plug-ins. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
            if (!entry.getValue().isEnabled()) {
                continue;
            }
            for (Method method : entry.getKey().getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(entry.getKey(), event);
                }
            }
        }
    }
}
