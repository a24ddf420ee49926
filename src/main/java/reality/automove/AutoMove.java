/*
 * Common mod entry point. Its initialization does nothing; it only publishes the mod ID and a
 * logger named after it.
 */
package reality.automove;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoMove implements ModInitializer {
    public static final String MOD_ID = "auto-move";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
    }
}
