// Stand-in for the Bukkit server: keeps which plug-ins are enabled and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Set<JavaPlugin> enabled = new HashSet<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
	
	public void enablePlugin(JavaPlugin plugin)
	{
		enabled.add(plugin);
		plugin.onEnable();
	}
	
	public void disablePlugin(JavaPlugin plugin)
	{
		// Unlike Bukkit, the plug-in's onDisable is not called.
		enabled.remove(plugin);
		listeners.values().removeIf(plugin::equals);
	}
	
	public boolean isPluginEnabled(JavaPlugin plugin)
	{
		return enabled.contains(plugin);
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.put(listener, plugin);
	}
	
	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for (Listener listener : new ArrayList<>(listeners.keySet()))
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}
}
