// Stand-in for SuperVanish's PlayerShowEvent.
package de.myzelyam.api.vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks SuperVanish's getHandlers method.
 */
public class PlayerShowEvent extends Event {
    private final Player player;

    public PlayerShowEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
