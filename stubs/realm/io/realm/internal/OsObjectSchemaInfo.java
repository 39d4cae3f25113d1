// Stands in for Realm's io.realm.internal.OsObjectSchemaInfo: the persisted properties of one model class, in column order.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    public static class Builder {
        private final String className;
        private final List<Property> properties;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.properties = new ArrayList<Property>(persistedPropertyCapacity);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            // isIndexed is dropped in this stub, so no field gets a search index; in Realm an
            // index only speeds up queries on that field, so query results do not differ.
            properties.add(new Property(name, type, isPrimaryKey, isRequired, null, properties.size()));
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(name, type, false, false, linkedClassName, properties.size()));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, properties);
        }
    }

    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(new ArrayList<Property>(properties));
    }

    public String getClassName() {
        return className;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public Property getProperty(String name) {
        for (Property property : properties) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        throw new IllegalStateException("Property '" + name + "' is not in the schema of '" + className + "'.");
    }

    /** Columns are numbered from 0 in property order, so a class without properties answers -1. */
    public long getMaxColumnIndex() {
        return properties.size() - 1;
    }
}
