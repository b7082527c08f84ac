/*
 * Picks one of three inherited SELECT helpers for an entity class's table, based on what the
 * chosen constructor stored.
 */
package com.b.a.sql;

import com.orm.db.annotation.Column;

import java.util.Map;

public class SelectSqlBuilder extends SqlBuilder {

    private Map<String, String> conditions;
    Object example;

    String orderBy;

    String limit;

    public SelectSqlBuilder(Class klass) {
        super(klass);
    }

    public SelectSqlBuilder(Class klass, Object example, Column column) {
        super(klass);
        this.example = example;
    }

    public SelectSqlBuilder(Class entityClass, Map<String, String> conditions) {
        super(entityClass);
        this.conditions = conditions;
    }

    public SelectSqlBuilder(Class entityClass, Map<String, String> conditions, String orderBy, String limit) {
        super(entityClass);
        this.conditions = conditions;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public String buildSelectSql() {

        // orderBy takes priority: when it is set, the ordered select with conditions and limit is
        // used even if an example exists. With neither orderBy nor example, select by map runs,
        // and conditions is null when the class-only constructor was used.
        if (this.orderBy != null) {
            return selectOrderedSql(getTableName(), conditions, orderBy, limit);
        }
        else if (example != null) {
            return selectByExampleSql(getTableName(), example);
        } else {
            return selectByMapSql(getTableName(), conditions);
        }

    }

}
