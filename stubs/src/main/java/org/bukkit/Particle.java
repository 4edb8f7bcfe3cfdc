// Stand-in for Bukkit's Particle: the particle config.yml names.
package org.bukkit;

public enum Particle { HEART }
