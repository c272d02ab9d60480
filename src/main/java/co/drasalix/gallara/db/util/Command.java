/*
 * Contract shared by the asynchronous insert, query, update and delete commands.
 */
package co.drasalix.gallara.db.util;

public interface Command {
    void execute(DBCommandObject obj);
}
