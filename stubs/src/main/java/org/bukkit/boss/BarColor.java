// Stand-in for Bukkit's BarColor: the colour config.yml names.
package org.bukkit.boss;

public enum BarColor { BLUE }
