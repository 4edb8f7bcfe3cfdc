// Stand-in for Bukkit's World.
package org.bukkit;

public interface World {
    String getName();

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
}
