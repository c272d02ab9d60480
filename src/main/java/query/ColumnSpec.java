package query;

/**
 * Names a column and says whether it should be created as a new one.
 */
public interface ColumnSpec {

    /**
     * @return true if a new column should be added, false otherwise.
     */
    boolean createColumn();

    String columnName();
}
