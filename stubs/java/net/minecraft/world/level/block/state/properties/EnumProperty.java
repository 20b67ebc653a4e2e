// Stand-in for Minecraft's enum block state property (stubs/: not the real game).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class EnumProperty<E extends Enum<E>> extends Property<E> {
    private EnumProperty(String name, List<E> values) {
        super(name, values);
    }

    public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> type) {
        return new EnumProperty<>(name, List.of(type.getEnumConstants()));
    }
}
