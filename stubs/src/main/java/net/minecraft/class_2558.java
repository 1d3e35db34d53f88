// Stand-in for Minecraft's click events: the one that runs a command.
package net.minecraft;

public interface class_2558 {
    record class_10609(String command) {}
}
