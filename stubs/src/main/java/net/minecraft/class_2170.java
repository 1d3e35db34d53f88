// Stand-in for Minecraft's command manager: node builders and the operators' permission check.
package net.minecraft;

import com.mojang.brigadier.ArgumentBuilder;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import java.util.function.Predicate;

public class class_2170 {
    public static final Check field_31840 = new Check();

    public static ArgumentBuilder<class_2168> method_9247(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, DoubleArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

    public static Predicate<class_2168> method_71774(Check check) {
        return source -> check.method_75022(source.method_75037());
    }

    public record Check() {
        /**
         * Passes on the source's operator flag alone; Minecraft checks a permission level.
         */
        public boolean method_75022(boolean operator) {
            return operator;
        }
    }
}
