/*
 * Holds named lists of values, some given up front and some produced by lazily invoked providers,
 * and merges them on collect. For each provider key, collect overwrites that key in a copy of the
 * initial map. A key with one provider stores w3_2.b of its non-null result, or keeps its initial
 * entry when the result is null. A key with any other number of providers stores a list of all
 * results, nulls included. Any non-null result the validator rejects aborts collect with
 * IllegalStateException.
 */
package registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import n7.w3_2;

public final class ValidatedValues implements ValueSource {
    public final Function1<Object, Boolean> validator;
    public final Map<String, List<Object>> initialValues;
    public final Map<String, List<Function0<Object>>> lazyProviders;

    @Override // registry.ValueSource
    public Map<String, List<Object>> collect() {
        // A fresh copy is made on each call, so repeated collects start from the same initial
        // values and never change initialValues.
        Map result = MapsKt.toMutableMap(this.initialValues);
        for (Map.Entry<String, List<Function0<Object>>> entry : this.lazyProviders.entrySet()) {
            String key = entry.getKey();
            List<Function0<Object>> value = entry.getValue();
            // Example: one provider returning 5 that the validator accepts leaves the key as
            // w3_2.b(5); if it returns null the key keeps its initial list or stays absent.
            if (value.size() == 1) {
                Object provided = value.get(0).invoke();
                if (provided != null) {
                    if (!this.validator.invoke(provided).booleanValue()) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    result.put(key, w3_2.b(provided));
                }
            } else {
                // Nulls skip validation but are still added, so providers returning a, null, b
                // give [a, null, b]; an empty provider list puts an empty list over any initial
                // entry.
                ArrayList list = new ArrayList(value.size());
                int size = value.size();
                for (int i = 0; i < size; i++) {
                    Object item = value.get(i).invoke();
                    if (item != null && !this.validator.invoke(item).booleanValue()) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    list.add(item);
                }
                result.put(key, list);
            }
        }
        return result;
    }

    public ValidatedValues(Map<String, ? extends List<? extends Object>> map, Function1<Object, Boolean> validator) {
        this.validator = validator;
        // Copying keeps later changes to the caller's map out of this object; a null map gives an
        // empty LinkedHashMap.
        Map copy = map == null ? null : MapsKt.toMutableMap(map);
        this.initialValues = copy == null ? new LinkedHashMap<>() : copy;
        // Starts empty; its insertion order sets the order in which collect visits keys.
        this.lazyProviders = new LinkedHashMap();
    }
}
