/*
 * Builds and opens a two-row chest menu for one player, filling four slots with a book, lever,
 * hopper and barrier whose names and lore come from the language file. Every text is passed
 * through Utils.translateColor before it is shown. CommandManager calls callGUI only after
 * confirming that the sender is a Player. The menu only displays items; no click handling happens
 * here.
 */
package me.bralazo.joincore.GUI;

import java.util.ArrayList;
import java.util.List;

import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
    public static void callGUI(CommandSender sender) {

        // The unchecked cast requires a Player; a console sender would throw ClassCastException,
        // so callers must check the sender type first.
        Player p = (Player) sender;
        JoinCore plugin = JoinCore.getInstance();

        FileConfiguration langFile = plugin.getLang();

        // getStringList yields an empty list for a missing key, in which case that item simply
        // gets no lore lines.
        List<String> Help_Lore = langFile.getStringList("GUI.Help_Lore");
        List<String> Reload_Lore = langFile.getStringList("GUI.Reload_Lore");
        List<String> Counter_Lore = langFile.getStringList("GUI.Counter_Lore");
        List<String> Close_Lore = langFile.getStringList("GUI.Close_Lore");

        // A size of 18 gives two rows of nine slots, indexed 0 to 17, with the player set as the
        // inventory holder.
        Inventory gui = Bukkit.createInventory(p, 18, Utils.translateColor(langFile.getString("GUI.Name")));
        ItemStack help = new ItemStack(Material.BOOK);
        ItemStack reload = new ItemStack(Material.LEVER);
        ItemStack counter = new ItemStack(Material.HOPPER);
        ItemStack close = new ItemStack(Material.BARRIER);

        // Each item goes through the same steps: get its meta, set the translated name, translate
        // each lore line, then write the meta back. The meta returned is a copy, so edits have no
        // effect until setItemMeta is called.
        ItemMeta help_meta = help.getItemMeta();
        help_meta.setDisplayName(Utils.translateColor(langFile.getString("GUI.Item_Help")));
        ArrayList<String> help_lore = new ArrayList<>();
        for (String str_help : Help_Lore) {
            help_lore.add(Utils.translateColor(str_help));
        }
        help_meta.setLore(help_lore);
        help.setItemMeta(help_meta);

        ItemMeta reload_meta = reload.getItemMeta();
        reload_meta.setDisplayName(Utils.translateColor(langFile.getString("GUI.Item_Reload")));
        ArrayList<String> reload_lore = new ArrayList<>();
        for (String str_reload : Reload_Lore) {
            reload_lore.add(Utils.translateColor(str_reload));
        }
        reload_meta.setLore(reload_lore);
        reload.setItemMeta(reload_meta);

        ItemMeta counter_meta = counter.getItemMeta();
        counter_meta.setDisplayName(Utils.translateColor(langFile.getString("GUI.Item_Counter")));
        ArrayList<String> counter_lore = new ArrayList<>();
        for (String str_counter : Counter_Lore) {
            counter_lore.add(Utils.translateColor(str_counter));
        }
        counter_meta.setLore(counter_lore);
        counter.setItemMeta(counter_meta);

        ItemMeta close_meta = close.getItemMeta();
        close_meta.setDisplayName(Utils.translateColor(langFile.getString("GUI.Item_Close")));
        ArrayList<String> close_lore = new ArrayList<>();
        for (String str_close : Close_Lore) {
            close_lore.add(Utils.translateColor(str_close));
        }
        close_meta.setLore(close_lore);
        close.setItemMeta(close_meta);

        // Slot 12 is row two, column four; slot 4 is the middle of the top row; slot 14 is row
        // two, column six; slot 17 is the bottom-right corner.
        gui.setItem(12, help);
        gui.setItem(4, reload);
        gui.setItem(14, counter);
        gui.setItem(17, close);

        p.openInventory(gui);
    }
}
