// Stand-in for NeoForge's DeferredRegister: entries are created and registered when the RegisterEvent for their registry is posted.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /** The returned supplier throws until the entry is registered. */
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        // There are no duplicate-name or late-registration checks here; NeoForge throws for both.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        AtomicReference<I> value = new AtomicReference<>();
        entries.add(() -> {
            value.set(factory.get());
            registry.register(id, value.get());
        });
        return () -> Objects.requireNonNull(value.get(), () -> "Registry entry not present: " + id);
    }

    /**
     * This can be called twice here; NeoForge throws on a second call.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) entries.forEach(Runnable::run);
        });
    }
}
