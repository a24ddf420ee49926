// Stand-in for Minecraft's block position.
package net.minecraft.core;

import net.minecraft.client.Minecraft.Direction;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(final double x, final double y, final double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos above() { return above(1); }

    public BlockPos above(final int n) { return new BlockPos(x, y + n, z); }

    public BlockPos relative(final Direction direction) { return new BlockPos(x + direction.dx(), y, z + direction.dz()); }
}
