package app.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import app.core.DefinitionKeys;

import collections.ClassReflection;

import di.Definition;

import errors.DefinitionErrors;

import factory.DependencyFactory;
import factory.StartupFactory;

import kotlin.jvm.internal.Intrinsics;

import scope.ScopeKey;

/**
 * Where all the magic of dependencies are saved
 */
public final class DependencyContainer {

    public HashSet<StartupFactory<?>> initializers = new HashSet<>();
    public final HashMap<String, DependencyFactory<?>> factories = new HashMap<>();
    public final HashSet<ScopeKey> scopes = new HashSet<>();
    public final List<DependencyContainer> children = new ArrayList<>();
    public final String id = UUID.randomUUID().toString();

    /**
     * Creates a DependencyContainer with allowOverride set to false
     */
    public DependencyContainer() {
        this(false);
    }

    /**
     * Creates a DependencyContainer with a new random id
     */
    public DependencyContainer(boolean allowOverride) {
        this.allowOverride = allowOverride;
    }

    public final void addInitializer(StartupFactory<?> initializer) {
        this.initializers.add(initializer);
    }

    /**
     * Saves the given factory under the key. Should allowOverride be false and the key already exist in the
     * container, this raises an error
     *
     * @param key The key to find the factory in the factories HashMap
     * @param factory The factory to save
     * @param allowOverride whether an existing key may be replaced
     */
    public final void putFactory(String key, DependencyFactory<?> factory, boolean allowOverride) {
        if (allowOverride || !this.factories.containsKey(key)) {
            this.factories.put(key, factory);
        } else {
            DefinitionErrors.overrideError(factory, key);
            throw null;
        }
    }

    public final void registerFactory(DependencyFactory<?> factory) {
        Definition<?> definitionKey = factory.definition;
        String key = DefinitionKeys.indexKey(definitionKey.primaryType, definitionKey.qualifier,
                definitionKey.scopeQualifier);
        putFactory(key, factory, this.allowOverride);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !Intrinsics.areEqual(ClassReflection.classOf(DependencyContainer.class),
                ClassReflection.classOf(other.getClass())))
            return false;
        DependencyContainer that = (DependencyContainer) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    public final boolean allowOverride;

}
