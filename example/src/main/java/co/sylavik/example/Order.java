/*
 * ORMLite maps each instance to one row of the orders table, keyed by name.
 */
package co.sylavik.example;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "orders")
public class Order {
    @DatabaseField(id = true)
    String name;
}
