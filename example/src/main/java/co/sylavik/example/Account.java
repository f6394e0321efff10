/*
 * ORMLite maps each instance to one row of the accounts table, keyed by name.
 */
package co.sylavik.example;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "accounts")
public class Account {
    @DatabaseField(id = true)
    String name;
}
