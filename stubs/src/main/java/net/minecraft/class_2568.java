// Stand-in for Minecraft's hover events: the one that shows text.
package net.minecraft;

public interface class_2568 {
    record class_10613(class_2561 text) {}
}
