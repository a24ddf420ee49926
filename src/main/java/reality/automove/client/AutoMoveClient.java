/*
 * Client-side auto walk and auto run: two hotkeys switch modes that hold the game's forward key
 * each client tick, and in run mode the sprint key as well. Initialization loads AutoMoveConfig,
 * registers both hotkeys under one category, then hooks an end-of-tick handler that does all the
 * work. Each tick the handler finds new presses by comparing this tick's key state with the last
 * one, flips the matching mode and shows an overlay message. It can also stop both modes when a
 * full block is ahead, then presses the keys for whichever mode is on. Turning either mode on
 * clears the other.
 */
package reality.automove.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoMoveClient implements ClientModInitializer {
    // Hotkeys
    public static KeyMapping autoWalkKey;
    public static KeyMapping autoRunKey;

    // State
    public static boolean autoWalking = false;
    /**
     * Public and static so other code can read or clear the modes. The handler never leaves both
     * set, because enabling one clears the other.
     */
    public static boolean autoRunning = false;
    /**
     * Key state from the previous tick, so holding a hotkey toggles a mode once per press rather
     * than on every tick.
     */
    private boolean prevWalkKeyDown = false;
    private boolean prevRunKeyDown = false;

    // Key Category
    private static final KeyMapping.Category AUTOMOVE_CATEGORY =
            KeyMapping.Category.register(
                    Identifier.withDefaultNamespace("auto-move")
            );

    public static final Logger LOGGER = LoggerFactory.getLogger("auto-move");

    @Override
    public void onInitializeClient() {
        // Load Config
        AutoMoveConfig.load();

        // Hotkeys
        autoWalkKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.automove.auto_walk",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_EQUAL,
                AUTOMOVE_CATEGORY
        ));

        autoRunKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.automove.auto_run",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_MINUS,
                AUTOMOVE_CATEGORY
        ));

        // Returns early when there is no player, for example on the title screen; the previous-key
        // state is not updated on those ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player == null) return;

            final boolean walkKeyDown = autoWalkKey.isDown();
            final boolean runKeyDown = autoRunKey.isDown();

            final KeyMapping forwardKey = client.options.keyUp;
            final KeyMapping sprintKey = client.options.keySprint;

            // Auto Walk
            if (walkKeyDown && !prevWalkKeyDown) {
                // Only a rising edge flips the mode: this tick down and last tick up. While the
                // key is held, both are true and nothing flips.
                autoWalking = !autoWalking;
                if (autoWalking) {
                    // Switching from run to walk needs no key release here, because the walk
                    // branch of the hold step releases sprint every tick.
                    autoRunning = false;
                    client.player.sendOverlayMessage(Component.literal("Auto Walk: ")
                            .append(Component.literal("ON")
                                    .withStyle(style -> style.withColor(0x00FF00))));
                } else {
                    // The hold step only ever presses keys, so without this release forward and
                    // sprint would stay held after the mode turns off.
                    forwardKey.setDown(false);
                    sprintKey.setDown(false);
                    client.player.sendOverlayMessage(Component.literal("Auto Walk: ")
                            .append(Component.literal("OFF")
                                    .withStyle(style -> style.withColor(0xFF0000))));
                }
            }

            // Auto Run
            if (runKeyDown && !prevRunKeyDown) {
                autoRunning = !autoRunning;
                if (autoRunning) {
                    autoWalking = false;
                    client.player.sendOverlayMessage(Component.literal("Auto Run: ")
                            .append(Component.literal("ON")
                                    .withStyle(style -> style.withColor(0x00FF00))));
                } else {
                    forwardKey.setDown(false);
                    sprintKey.setDown(false);
                    client.player.sendOverlayMessage(Component.literal("Auto Run: ")
                            .append(Component.literal("OFF")
                                    .withStyle(style -> style.withColor(0xFF0000))));
                }
            }

            // Disable movement when obstructed (unless auto-jump is possible)
            if (AutoMoveConfig.autoDisableWhenObstructed && (autoWalking || autoRunning)) {
                // With auto-jump on, a one-block step can be climbed, so an obstruction only stops
                // movement if the space above it is blocked too.
                final boolean autoJumpEnabled = client.options.autoJump().get();

                final BlockPos feetPos = BlockPos.containing(client.player.getX(), client.player.getY(), client.player.getZ());
                final BlockPos aboveFeetPos = feetPos.above();
                final BlockPos aboveHeadPos = feetPos.above(2);
                // The probe uses only the horizontal part of the look vector at foot height.
                // Facing along +X from x=10.5 gives x=11.1, the next block. Looking up or down
                // shrinks x and z, so the probe reaches less far.
                final double reach = 0.6;
                final Vec3 lookVec = client.player.getLookAngle();

                final BlockPos checkPos = BlockPos.containing(
                        client.player.getX() + lookVec.x * reach,
                        client.player.getY(),
                        client.player.getZ() + lookVec.z * reach
                );

                final boolean feetObstructed = client.level.getBlockState(checkPos).isCollisionShapeFullBlock(client.level, checkPos);
                // These two blocks sit one step from the feet block in the player's cardinal
                // facing, at one and two blocks up. On diagonals that need not be checkPos's
                // column.
                final boolean twoBlockGap = !client.level.getBlockState(aboveFeetPos.relative(client.player.getDirection())).isCollisionShapeFullBlock(client.level, aboveFeetPos.relative(client.player.getDirection()))
                        && !client.level.getBlockState(aboveHeadPos.relative(client.player.getDirection())).isCollisionShapeFullBlock(client.level, aboveHeadPos.relative(client.player.getDirection()));

                // Only full-block collision shapes count. A solid block with two free blocks above
                // and auto-jump on lets movement go on; anything else stops both modes.
                if (feetObstructed && (!autoJumpEnabled || !twoBlockGap)) {
                    autoWalking = false;
                    autoRunning = false;
                    forwardKey.setDown(false);
                    sprintKey.setDown(false);
                    client.player.sendOverlayMessage(Component.literal("Auto Move: ")
                            .append(Component.literal("OFF")
                                    .withStyle(style -> style.withColor(0xFF0000))));
                }
            }

            // Handle auto walk/run hold
            if (autoRunning) {
                // Keys are set down every tick, so a physical release of forward or sprint is
                // overridden on the next tick.
                forwardKey.setDown(true);
                sprintKey.setDown(true);
            } else if (autoWalking) {
                forwardKey.setDown(true);
                // Releasing sprint here also clears sprint left over from run mode.
                sprintKey.setDown(false);
            }

            // Saved last, and only on ticks with a player, so the next tick can spot a new press.
            prevWalkKeyDown = walkKeyDown;
            prevRunKeyDown = runKeyDown;
        });
    }
}
