// Stand-in for Bukkit's Material: the menu items JoinCore names.
package org.bukkit;

public enum Material { BOOK, LEVER, HOPPER, BARRIER }
