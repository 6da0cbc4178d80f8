package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Stand-in for Minecraft's font: every character is 6 px wide and a line is 9 px high.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;

    /** The line height. */
    public final int f_92714_ = 9;

    /** The width of a string. */
    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** The width of a component. */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** The width of a line. */
    public int m_92724_(FormattedCharSequence line) {
        return m_92895_(line.text());
    }

    /**
     * Splits text into lines no wider than maxWidth, at spaces where it can and inside a word
     * that is wider on its own; there is always at least one line.
     */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (joined.length() <= perLine) {
                line = joined;
                continue;
            }
            if (!line.isEmpty()) {
                lines.add(sequence(line));
            }
            while (word.length() > perLine) {
                lines.add(sequence(word.substring(0, perLine)));
                word = word.substring(perLine);
            }
            line = word;
        }
        lines.add(sequence(line));
        return lines;
    }

    private static FormattedCharSequence sequence(String line) {
        return () -> line;
    }
}
