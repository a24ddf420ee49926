// Stand-in for Fabric API's key mapping registry; a mapping is live once constructed.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(final KeyMapping mapping) { return mapping; }
}
