// Stand-in for SuperVanish's PlayerHideEvent.
package de.myzelyam.api.vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks SuperVanish's getHandlers method.
 */
public class PlayerHideEvent extends Event {
    private final Player player;

    public PlayerHideEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
