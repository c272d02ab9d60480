/*
 * Executes a raw SQL string and exposes its outcome as tuples. The statement kind is taken from
 * the query's first word: for INSERT, UPDATE, UPSERT, DELETE, TRUNCATE and MERGE the update runs
 * at once, the statement and connection are closed, and a one-column tuple named "count" with the
 * affected row count is returned. For any other word the bound statement stays open and a lazy
 * Rows result runs the query when iterated. Rows builds typed column expressions from the
 * result-set metadata, then read fills one tuple per row through the session's type mapping.
 */
package query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.Set;

import data.BaseResult;
import data.Expression;
import data.MutableTuple;
import data.NamedExpression;
import app.architecture.Result;
import data.Tuple;
import element.QueryType;
import errors.DataException;
import function.Supplier;
import util.CloseableIterator;

class SingleQuery extends BaseQuery implements Supplier<Result<Tuple>> {

    private final QueryType type;
    private final String sql;
    private final Parameters parameters;

    SingleQuery(PhotoPickerConfig session, String query, Object[] parameters) {
        super(session, null);
        SqlTemplate sqlTemplate = new SqlTemplate(query, parameters).parse();
        this.sql = sqlTemplate.sql();
        // The type is parsed from the raw query, not from the parsed SQL.
        this.type = parseType(query);
        this.parameters = new Parameters(sqlTemplate.parameters());
    }

    /**
     * The query must contain a space, otherwise it is rejected; the text before the first space,
     * trimmed and upper-cased, is looked up as a QueryType. For "delete from t" the token is
     * "DELETE"; a query starting with a space gives the empty token, which valueOf rejects, so it
     * falls back to SELECT, as does any other word with no matching constant.
     */
    private static QueryType parseType(String query) {
        int index = query.indexOf(" ");
        if (index < 0) {
            throw new IllegalArgumentException("Invalid query " + query);
        }
        String token = query.substring(0, index).trim().toUpperCase(Locale.ROOT);
        try {
            return QueryType.valueOf(token);
        } catch (IllegalArgumentException e) {
            return QueryType.SELECT;
        }
    }

    @Override
    public Result<Tuple> get() {
        PreparedStatement statement = null;
        try {
            Connection connection = session.getConnection();
            statement = prepare(sql, connection);
            bind(statement, parameters);
            // The update kinds fall through to one shared block; every other type leaves the
            // switch and is treated as a query.
            switch (type) {
                case INSERT:
                case UPDATE:
                case UPSERT:
                case DELETE:
                case TRUNCATE:
                case MERGE:
                    StatementListener statementListener =
                            session.getStatementListener();
                    statementListener.beforeExecuteUpdate(statement, sql,
                            parameters);
                    // executeUpdate returns the affected row count, which becomes the tuple's
                    // single value.
                    int updated = statement.executeUpdate();
                    statementListener.afterExecuteUpdate(statement, updated);
                    MutableTuple result = new MutableTuple(1);
                    result.set(0, NamedExpression.ofInteger("count"), updated);
                    // The connection is closed in the inner finally, so it is closed even if
                    // closing the statement throws; an error from closing the connection is
                    // swallowed.
                    try {
                        statement.close();
                    } finally {
                        try {
                            connection.close();
                        } catch (Exception ignored) {
                        }
                    }
                    return new NetworkUtils<>(result);
            }
            return new Rows(statement);
        } catch (Exception e) {
            throw QueryException.wrap(statement, e, sql);
        }
    }

    private class Rows extends BaseResult<Tuple> implements RowReader<Tuple> {

        private final PreparedStatement statement;
        /**
         * Filled by iterator and used by read, so read relies on iterator having run first on the
         * same Rows.
         */
        private Expression[] columns;

        @Override
        public CloseableIterator<Tuple> iterator(int initialCapacity, int fetchSize) {
            try {
                StatementListener listener =
                        session.getStatementListener();
                listener.beforeExecuteQuery(statement, sql, parameters);
                ResultSet resultSet = statement.executeQuery();
                listener.afterExecuteQuery(statement);

                ResultSetMetaData metaData = resultSet.getMetaData();
                int count = metaData.getColumnCount();
                columns = new Expression[count];
                TypeMapping mapping = session.getMapping();
                ResultSetIterator<Tuple> it =
                        new ResultSetIterator<>(this, resultSet,
                                null, true, true);
                // The column expressions are built only when the iterator reports a first row.
                if (it.hasNext()) {
                    for (int i = 0; i < count; i++) {
                        String name = metaData.getColumnName(i + 1);
                        int jdbcType = metaData.getColumnType(i + 1);
                        // NUMERIC columns are read as INTEGER
                        if (jdbcType == Types.NUMERIC) {
                            jdbcType = Types.INTEGER;
                        }
                        // The session mapping turns the JDBC type code into a Java class, which
                        // becomes the expression's type used again by mapping.read.
                        Class<?> type = mapping.typeOf(jdbcType);
                        columns[i] = NamedExpression.of(name, type);
                    }
                }
                return it;
            } catch (SQLException e) {
                throw new DataException(e);
            }
        }

        private Rows(PreparedStatement statement) {
            this.statement = statement;
        }

        @Override
        public Tuple read(ResultSet results, Set<? extends Expression<?>> set) throws SQLException {
            TypeMapping mapping = session.getMapping();
            // The tuple has one slot per result column; slot i reads JDBC column i + 1 using the
            // expression built for it.
            MutableTuple result = new MutableTuple(columns.length);
            for (int i = 0; i < result.count(); i++) {
                Expression column = columns[i];
                Object value = mapping.read(column, results, i + 1);
                result.set(i, columns[i], value);
            }
            return result;
        }
    }
}
