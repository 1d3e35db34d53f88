// Stand-in for Minecraft's damage source and the player's damage sources.
package net.minecraft;

public record class_1282(class_1297 method_5529) {
    public record Sources() {
        public class_1282 method_51847() {
            return new class_1282(null);
        }
    }
}
