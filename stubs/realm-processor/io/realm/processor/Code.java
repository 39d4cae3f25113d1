// Part of the stand-in for Realm's annotation processor: builds Java source from lines with {name} placeholders.
package io.realm.processor;

import java.util.HashMap;
import java.util.Map;

final class Code {
    private final StringBuilder out = new StringBuilder();
    private final Map<String, String> values = new HashMap<String, String>();

    Code set(String name, String value) {
        values.put(name, value);
        return this;
    }

    Code add(String... lines) {
        for (String line : lines) {
            for (Map.Entry<String, String> value : values.entrySet()) {
                line = line.replace("{" + value.getKey() + "}", value.getValue());
            }
            out.append(line).append('\n');
        }
        return this;
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
