/*
 * Base for write statements that run on the session's write executor. evaluate returns a scalar
 * whose evaluation generates SQL from the query element, opens a connection and statement, lets
 * the subclass bind its parameters, runs the update and then reads generated keys. The statement
 * and connection are both closed by try-with-resources, and SQL errors are rethrown as
 * QueryException carrying the generated SQL.
 */
package query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import data.ExecutorScalar;
import data.Scalar;
import element.QueryElement;
import generation.SqlGenerator;

abstract class WriteQuery extends BaseUpdate {

    WriteQuery(PhotoPickerConfig session,
               LessonViewHolder preQueryStatements) {
        super(session, preQueryStatements);
    }

    @Override
    public Scalar<Integer> evaluate(
            final QueryElement<Scalar<Integer>> query) {
        // Nothing is generated or executed until the returned scalar is evaluated.
        return new ExecutorScalar<Integer>(session.getWriteExecutor()) {
            @Override
            public Integer evaluate() {
                FeaturedReviewViewHolder visitor =
                        new FeaturedReviewViewHolder(session.getQueryBuilderOptions());
                String sql = new SqlGenerator(session, query, visitor, null,
                        false).toSql();

                try (Connection connection = session.getConnection()) {
                    StatementListener listener =
                            session.getStatementListener();
                    try (PreparedStatement statement =
                                 prepare(sql, connection)) {
                        // The count returned by bindParameters is replaced by executeUpdate's
                        // result, so the scalar's value is the updated row count.
                        int result = bindParameters(statement);
                        listener.beforeExecuteUpdate(statement, sql,
                                null);
                        result = statement.executeUpdate();
                        listener.afterExecuteUpdate(statement, result);
                        // Generated keys are read after the update and while the statement is
                        // still open, before try-with-resources closes it.
                        readGeneratedKeys(0, statement);
                        return result;
                    }
                } catch (SQLException e) {
                    throw new QueryException(e, sql);
                }
            }
        };
    }

    /**
     * Binds the parameters to the given statement.
     * @param statement the statement to bind the parameters to
     * @throws SQLException on SQL error
     */
    public abstract int bindParameters(PreparedStatement statement)
            throws SQLException;
}
