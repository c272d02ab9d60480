package query;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface used to represent types that should be stored as types
 * known by a JDBC driver.
 *
 * @param <T>
 *            type
 */
public interface ColumnType<T> {

    /**
     * @return the underlying jdbc type identified by {@link java.sql.Types}
     */
    int getSqlType();

    /**
     * @return suffix appended to creation column type if set
     */
    String getIdentifierSuffix();

    /**
     * @return default column length if set
     */
    Integer getDefaultLength();

    /**
     * @return identifier to the type
     */
    Object getIdentifier();

    /**
     * @return true if the type creation column declaration requires length,
     *          false otherwise
     */
    boolean hasLength();

    /**
     * Reads a value from a JDBC result set at the specified index.
     *
     * @param resultSet
     *            the result set
     * @param index
     *            the index
     * @return the value
     * @throws SQLException on SQL error
     */
    T read(ResultSet resultSet, int index) throws SQLException;

    /**
     * Writes the value to a statement.
     *
     * @param statement
     *            the statement
     * @param index
     *            the index
     * @param value
     *            the value
     * @throws SQLException on SQL error
     */
    void write(PreparedStatement statement, int index, T value)
            throws SQLException;

}
