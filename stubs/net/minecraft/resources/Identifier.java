// Stand-in for Minecraft's namespaced identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier withDefaultNamespace(final String path) { return new Identifier("minecraft", path); }
}
