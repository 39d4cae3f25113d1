// Stands in for Realm's io.realm.RealmSchema: the tables and column infos of one Realm path, made from the module mediator.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.SharedStore;
import io.realm.internal.Table;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Only package-level table and column lookups are offered here, while Realm's public RealmSchema
 * also lets callers read object schemas by class name.
 */
public class RealmSchema {
    final RealmProxyMediator mediator;
    final SharedStore store = new SharedStore();
    private final Map<Class<? extends RealmModel>, Table> tables = new HashMap<Class<? extends RealmModel>, Table>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();

    RealmSchema(RealmProxyMediator mediator) {
        this.mediator = mediator;
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infos = mediator.getExpectedObjectSchemaInfoMap();
        OsSchemaInfo schemaInfo = new OsSchemaInfo(infos.values());
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            tables.put(clazz, store.addTable(infos.get(clazz)));
            columnInfos.put(clazz, mediator.createColumnInfo(clazz, schemaInfo));
        }
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
        return columnInfo;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        getColumnInfo(clazz);
        return tables.get(clazz);
    }

    Collection<Table> getTables() {
        return tables.values();
    }
}
