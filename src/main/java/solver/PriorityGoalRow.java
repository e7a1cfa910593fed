package solver;

import java.util.Arrays;
import java.util.Comparator;

public class PriorityGoalRow extends ArrayRow {
    public SolverVariable[] rows = new SolverVariable[128];
    public SolverVariable[] sortedRows = new SolverVariable[128];
    public int size = 0;
    public VariableCursor cursor = new VariableCursor(this);

    public PriorityGoalRow(Cache cache) {
        super(cache);
    }

    @Override
    public SolverVariable getPivotCandidate(LinearSystem linearSystem, boolean[] avoid) {
        int accept;
        int i = 0;
        int pivot = -1;
        while (i < this.size) {
            SolverVariable candidate = this.rows[i];
            if (!avoid[candidate.priority]) {
                VariableCursor rowCursor = this.cursor;
                rowCursor.variable = candidate;
                if (pivot == -1) {
                    // Accepted when the first non-zero value, from index 8 down, is negative
                    int j = 8;
                    while (true) {
                        if (j < 0) {
                            accept = 0;
                            break;
                        } else if (!(rowCursor.variable.values[j] > 0.0f)) {
                            if (!(rowCursor.variable.values[j] < 0.0f)) {
                                j--;
                            } else {
                                accept = 1;
                                break;
                            }
                        } else {
                            accept = 0;
                            break;
                        }
                    }
                    if (accept != 0) {
                        pivot = i;
                    }
                } else {
                    // Accepted when its first differing value, from index 8 down, is smaller than the pivot's
                    SolverVariable current = this.rows[pivot];
                    int j = 8;
                    while (true) {
                        if (j < 0) {
                            accept = 0;
                            break;
                        } else if (rowCursor.variable.values[j] == current.values[j]) {
                            j--;
                        } else {
                            accept = rowCursor.variable.values[j] < current.values[j] ? 1 : 0;
                            break;
                        }
                    }
                    if (accept != 0) {
                        pivot = i;
                    }
                }
            }
            i++;
        }
        if (pivot == -1) {
            return null;
        }
        return this.rows[pivot];
    }

    @Override
    public void initializeVariable(SolverVariable variable) {
        this.cursor.variable = variable;
        Arrays.fill(variable.values, 0.0f);
        variable.values[variable.usageCount] = 1.0f;
        insertSorted(variable);
    }

    @Override
    public void clear() {
        this.size = 0;
        this.constantValue = 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public void updateFromRow(LinearSystem linearSystem, ArrayRow row, boolean goalCell) {
        boolean removeColumn;
        SolverVariable pivotRef = row.variable;
        if (pivotRef != null) {
            RowVariables rowColumns = row.variables;
            int rowVariableCount = rowColumns.size();
            for (int i = 0; i < rowVariableCount; i++) {
                SolverVariable variable = rowColumns.variableAt(i);
                float rowVariableValue = rowColumns.valueAt(i);
                VariableCursor rowCursor = this.cursor;
                rowCursor.variable = variable;
                if (variable.inRow) {
                    int j = 0;
                    removeColumn = true;
                    while (j < 9) {
                        rowCursor.variable.values[j] = rowCursor.variable.values[j] + (pivotRef.values[j] * rowVariableValue);
                        if (Math.abs(rowCursor.variable.values[j]) < 1.0E-4f) {
                            rowCursor.variable.values[j] = 0.0f;
                        } else {
                            removeColumn = false;
                        }
                        j++;
                    }
                    if (removeColumn) {
                        removeVariable(rowCursor.variable);
                    }
                    removeColumn = false;
                } else {
                    for (int j = 0; j < 9; j++) {
                        if (pivotRef.values[j] != 0.0f) {
                            float value = pivotRef.values[j] * rowVariableValue;
                            if (Math.abs(value) < 1.0E-4f) {
                                value = 0.0f;
                            }
                            rowCursor.variable.values[j] = value;
                        } else {
                            rowCursor.variable.values[j] = 0.0f;
                        }
                    }
                    removeColumn = true;
                }
                if (removeColumn) {
                    insertSorted(variable);
                }
                this.constantValue += row.constantValue * rowVariableValue;
            }
            removeVariable(pivotRef);
        }
    }

    public final void insertSorted(SolverVariable variable) {
        if (this.size + 1 > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            this.sortedRows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.size] = variable;
        this.size++;
        if (this.size > 1 && this.rows[this.size - 1].priority > variable.priority) {
            for (int i = 0; i < this.size; i++) {
                this.sortedRows[i] = this.rows[i];
            }
            Arrays.sort(this.sortedRows, 0, this.size, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    SolverVariable firstVariable = (SolverVariable) first;
                    SolverVariable secondVariable = (SolverVariable) second;
                    return firstVariable.priority - secondVariable.priority;
                }
            });
            for (int i = 0; i < this.size; i++) {
                this.rows[i] = this.sortedRows[i];
            }
        }
        variable.inRow = true;
        variable.addRow(this);
    }

    public final void removeVariable(SolverVariable variable) {
        for (int i = 0; i < this.size; i++) {
            if (this.rows[i] == variable) {
                for (int j = i; j < this.size - 1; j++) {
                    this.rows[j] = this.rows[j + 1];
                }
                this.size--;
                variable.inRow = false;
                return;
            }
        }
    }

    @Override
    public String toString() {
        String result = new StringBuilder().append(" goal -> (").append(this.constantValue).append(") : ").toString();
        for (int i = 0; i < this.size; i++) {
            this.cursor.variable = this.rows[i];
            result = new StringBuilder().append(result).append(this.cursor).append(" ").toString();
        }
        return result;
    }

    public class VariableCursor {
        public SolverVariable variable;

        public VariableCursor(PriorityGoalRow row) {
        }

        @Override
        public String toString() {
            String result = "[ ";
            if (this.variable != null) {
                for (int i = 0; i < 9; i++) {
                    result = new StringBuilder().append(result).append(this.variable.values[i]).append(" ").toString();
                }
            }
            return new StringBuilder().append(result).append("] ").append(this.variable).toString();
        }
    }
}
