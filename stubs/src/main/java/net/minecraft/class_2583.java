// Stand-in for Minecraft's text style: its click and hover events.
package net.minecraft;

public record class_2583(class_2558.class_10609 click, class_2568.class_10613 hover) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_10958(class_2558.class_10609 click) {
        return new class_2583(click, hover);
    }

    public class_2583 method_10949(class_2568.class_10613 hover) {
        return new class_2583(click, hover);
    }
}
