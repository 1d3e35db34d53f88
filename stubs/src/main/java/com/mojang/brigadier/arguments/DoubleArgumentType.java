// Stand-in for Brigadier's double argument, parsed within its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record DoubleArgumentType(double min, double max) {
    public static DoubleArgumentType doubleArg(double min) {
        return new DoubleArgumentType(min, Double.MAX_VALUE);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return (Double) context.arguments().get(name);
    }

    /**
     * Throws IllegalArgumentException with its own messages; Brigadier parses from a StringReader
     * and throws CommandSyntaxException.
     */
    public double parse(String word) {
        double value;
        try {
            value = Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Expected a number, found " + word);
        }
        if (!(value >= min)) throw new IllegalArgumentException("Number must be at least " + min + ", found " + word);
        if (value > max) throw new IllegalArgumentException("Number must be at most " + max + ", found " + word);
        return value;
    }
}
