// Stand-in for Minecraft's key mapping: bound to its default key until rebound, down while the bound key is pressed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private int key;
    private boolean down;

    /**
     * This stub drops the name, type and category, unlike Minecraft's KeyMapping, which keeps
     * them.
     */
    public KeyMapping(final String name, final InputConstants.Type type, final int key, final Category category) {
        this.key = key;
        ALL.add(this);
    }

    public static void set(final int key, final boolean pressed) {
        ALL.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.down = pressed);
    }

    public boolean isDown() { return down; }
    public void setDown(final boolean down) { this.down = down; }
    public void setKey(final int key) { this.key = key; }

    public record Category(Identifier id) {
        public static Category register(final Identifier id) { return new Category(id); }
    }
}
