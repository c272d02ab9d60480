package query;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Set;

import data.Expression;

/**
 * Converts the row the result set cursor is currently on into one value of type R.
 */
interface RowReader<R> {
    /**
     * Reads the current row of the JDBC result set.
     *
     * @param resultSet the result set
     * @param selection the selection within the select statement
     * @return the row value
     * @throws SQLException on read error
     */
    R read(ResultSet resultSet, Set<? extends Expression<?>> selection) throws SQLException;
}
