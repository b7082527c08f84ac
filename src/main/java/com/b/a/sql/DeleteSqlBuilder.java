/*
 * Builds the DELETE statement for an entity class's table from a given example object, using the
 * inherited table-name and delete helpers.
 */
package com.b.a.sql;

import java.util.Map;

public class DeleteSqlBuilder extends SqlBuilder {


    private Map<String, String> conditions;

    private Object entity;

    public DeleteSqlBuilder(Class klass, Object entity) {
        super(klass);
        this.entity = entity;
    }

    public String buildSql() {
        if(entity!=null){
            return deleteByExampleSql(getTableName(), entity);
        }else{
            return deleteByMapSql(getTableName(), conditions);
        }
    }

}
