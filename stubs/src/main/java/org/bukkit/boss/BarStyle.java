// Stand-in for Bukkit's BarStyle: the style config.yml names.
package org.bukkit.boss;

public enum BarStyle { SOLID }
