// Stand-in for Bukkit's BossBar.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public interface BossBar {
    void setVisible(boolean visible);

    void addPlayer(Player player);

    void removePlayer(Player player);
}
