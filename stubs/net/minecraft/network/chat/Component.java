// Stand-in for Minecraft's chat component: only its text is kept.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class Component {
    private final StringBuilder text;

    private Component(final String text) { this.text = new StringBuilder(text); }

    public static Component literal(final String text) { return new Component(text); }

    public Component append(final Component part) {
        text.append(part.getString());
        return this;
    }

    /**
     * This stub ignores the style change, unlike the game, which applies it.
     */
    public Component withStyle(final UnaryOperator<Style> change) { return this; }

    public String getString() { return text.toString(); }

    public record Style() {
        public Style withColor(final int color) { return this; }
    }
}
