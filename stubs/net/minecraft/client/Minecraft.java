// Stand-in for the Minecraft client under Fabric Loader: loads the mod, then runs commands from standard input.
package net.minecraft.client;

import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    public Player player;
    public final Level level = new Level();
    public final Options options = new Options();
    private Component message;

    public static void main(final String[] args) throws Exception {
        final Minecraft client = start();
        final Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            final String out = client.command(in.nextLine());
            if (out != null) System.out.println(out);
        }
    }

    public static Minecraft start() throws Exception {
        final String json = new String(Minecraft.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        final JsonObject entrypoints = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("entrypoints");
        for (final String kind : List.of("main", "client")) {
            for (final JsonElement name : entrypoints.getAsJsonArray(kind)) {
                final Object entry = Class.forName(name.getAsString()).getConstructor().newInstance();
                if (entry instanceof ModInitializer mod) mod.onInitialize();
                else ((ClientModInitializer) entry).onInitializeClient();
            }
        }
        return new Minecraft();
    }

    // A tick answers with the keys held and the message it sent.
    public String command(final String line) {
        final Scanner words = new Scanner(line);
        switch (words.hasNext() ? words.next() : "") {
            case "at" -> player =
                    new Player(this, words.nextDouble(), words.nextDouble(), words.nextDouble(), words.nextDouble());
            case "block" -> level.add(new BlockPos(words.nextInt(), words.nextInt(), words.nextInt()));
            case "press" -> KeyMapping.set(words.nextInt(), true);
            case "release" -> KeyMapping.set(words.nextInt(), false);
            case "autojump" -> options.autoJump.set(words.nextBoolean());
            case "tick" -> {
                message = null;
                ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.accept(this));
                return "forward=" + options.keyUp.isDown() + " sprint=" + options.keySprint.isDown()
                        + (message == null ? "" : " " + message.getString());
            }
        }
        return null;
    }

    public static class Options {
        public final KeyMapping keyUp = new KeyMapping("key.forward", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_W, null);
        public final KeyMapping keySprint = new KeyMapping("key.sprint", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL, null);
        private final AtomicBoolean autoJump = new AtomicBoolean();

        public AtomicBoolean autoJump() { return autoJump; }
    }

    public static class Level extends HashSet<BlockPos> {
        public BlockState getBlockState(final BlockPos pos) { return new BlockState(contains(pos)); }
    }

    public record BlockState(boolean full) {
        /**
         * In this stub, fullness only means a block was added at that position, and level and pos
         * are ignored; the game checks the block's collision shape.
         */
        public boolean isCollisionShapeFullBlock(final Level level, final BlockPos pos) { return full; }
    }

    public record Direction(int dx, int dz) { }

    /** Yaw 0 faces south (+Z) and 90 west, as in the game. */
    public record Player(Minecraft client, double getX, double getY, double getZ, double yaw) {
        /**
         * This stub treats pitch as level, so y is always 0; the game's look vector also tilts
         * with pitch.
         */
        public Vec3 getLookAngle() {
            final double radians = Math.toRadians(yaw);
            return new Vec3(-Math.sin(radians), 0, Math.cos(radians));
        }

        public Direction getDirection() {
            final double facing = Math.toRadians(Math.round(yaw / 90) * 90);
            return new Direction((int) -Math.round(Math.sin(facing)), (int) Math.round(Math.cos(facing)));
        }

        public void sendOverlayMessage(final Component sent) { client.message = sent; }
    }
}
