// Stand-in for Bukkit's BarFlag: JoinCore sets none.
package org.bukkit.boss;

public enum BarFlag {}
