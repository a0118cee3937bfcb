// Stand-in for part of the Vungle SDK (an ad service no registry serves): the parts of a query on one table.
package com.vungle.warren.database;

class QueryBuilder {
    final String table;
    String[] columns;
    String selection;
    String[] selectionArgs;
    String groupBy;
    String having;
    String orderBy;
    String limit;

    QueryBuilder(String table) {
        this.table = table;
    }
}
