/*
 * Runs a raw SQL query whose rows are read as entities of one model type. The constructor parses
 * the query template once into SQL text and parameter values. get prepares and binds a statement
 * on the session's connection and returns a lazy result, and the query is only executed when that
 * result is iterated. At that point the result-set columns are matched by lower-cased name against
 * the type's attributes, and only the matched attributes are handed to the reader, in column
 * order.
 */
package query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import data.BaseResult;
import app.architecture.Result;
import errors.DataException;
import function.Predicate;
import function.Supplier;
import meta.Attribute;
import meta.EntityType;
import util.CloseableIterator;

class SelectQuery<E extends S, S> extends BaseQuery
        implements Supplier<Result<E>> {

    private final EntityType<E> model;
    private final EntityReader<E, S> reader;
    private final Parameters parameters;
    private final String sql;

    SelectQuery(BaseActivity<S> activity, Class<E> type, String query,
                Object[] parameters) {
        super(activity, null);
        // A single parse supplies both the SQL text and the parameter values bound later, so sql
        // and parameters always agree in count and order.
        SqlTemplate sqlTemplate = new SqlTemplate(query, parameters).parse();
        this.model = session.getModel().typeOf(type);
        this.sql = sqlTemplate.sql();
        this.reader = activity.read(type);
        this.parameters = new Parameters(sqlTemplate.parameters());
    }

    @Override
    public Result<E> get() {
        PreparedStatement statement = null;
        try {
            Connection connection = session.getConnection();
            statement = prepare(sql, connection);
            bind(statement, parameters);
            // The statement is left open and unexecuted here; execution waits for iteration of the
            // returned result.
            return new ResultIterable(statement);
        } catch (Exception e) {
            // Failures in connecting, preparing or binding are rethrown through
            // QueryException.wrap with the SQL; statement is still null if prepare itself failed.
            throw QueryException.wrap(statement, e, sql);
        }
    }

    private class ResultIterable extends BaseResult<E> {

        private final PreparedStatement statement;

        @Override
        public CloseableIterator<E> iterator(int initialCapacity,
                                             int fetchSize) {
            try {
                StatementListener listener =
                        session.getStatementListener();
                // The listener is called on each side of executeQuery, so it sees the same
                // statement, SQL and parameters that are run.
                listener.beforeExecuteQuery(statement, sql, parameters);
                ResultSet resultSet = statement.executeQuery();
                listener.afterExecuteQuery(statement);
                // iterate the result set for columns that exist as attribute in
                // the type metamodel
                ResultSetMetaData metaData = resultSet.getMetaData();
                // Attribute names are keyed in lower case with Locale.ROOT so that matching
                // ignores case under any default locale, e.g. attribute "firstName" matches a
                // column reported as "FIRSTNAME".
                Map<String, Attribute> referencedColumns = new HashMap<>();
                for (Attribute attribute : model.getAttributes()) {
                    referencedColumns.put(attribute.getName().toLowerCase(Locale.ROOT),
                            attribute);
                }
                // LinkedHashSet keeps result-set column order and adds an attribute only once even
                // if two columns map to it.
                Set<Attribute> attributeSet = new LinkedHashSet<>();
                // JDBC column indexes are 1-based, hence i + 1; columns with no matching attribute
                // are skipped.
                for (int i = 0; i < metaData.getColumnCount(); i++) {
                    String name = metaData.getColumnName(i + 1);
                    name = name.toLowerCase(Locale.ROOT);
                    Attribute attribute = referencedColumns.get(name);
                    if (attribute != null) {
                        attributeSet.add(attribute);
                    }
                }
                // The predicate accepts every element, so the array holds all matched attributes
                // in set order.
                Attribute[] attributes =
                        TaskResult.toArray(attributeSet, new Predicate<Attribute<E, ?>>() {
                            @Override
                            public boolean test(Attribute<E, ?> e) {
                                return true;
                            }
                        });
                DiffUtilCallback<E> results =
                        new DiffUtilCallback<>(reader, attributes);
                return new ResultSetIterator<>(results, resultSet, null,
                        true, true);
            } catch (SQLException e) {
                throw new DataException(e);
            }
        }

        private ResultIterable(PreparedStatement statement) {
            this.statement = statement;
        }
    }

}
