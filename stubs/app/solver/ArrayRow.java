// Stand-in for ConstraintLayout solver's ArrayRow, which PriorityGoalRow (a renamed copy of the
// solver's goal row) extends; the library's own one works on its own SolverVariable, so this holds
// only what the goal row uses: its variable, constant value, variables and the overridable steps.
package solver;

public class ArrayRow {
    public SolverVariable variable = null;
    public float constantValue = 0.0f;
    public RowVariables variables;

    public ArrayRow(Cache cache) {
    }

    public SolverVariable getPivotCandidate(LinearSystem system, boolean[] avoid) {
        // Always null here, where ConstraintLayout's ArrayRow picks a pivot from its row
        // variables.
        return null;
    }

    public void initializeVariable(SolverVariable variable) {
    }

    /**
     * Leaves the row variables alone, which ConstraintLayout's clear empties and its isEmpty also
     * requires to be empty.
     */
    public void clear() {
        variable = null;
        constantValue = 0.0f;
    }

    public boolean isEmpty() {
        return variable == null && constantValue == 0.0f;
    }

    public void updateFromRow(LinearSystem system, ArrayRow definition, boolean removeFromDefinition) {
    }

    public void updateFromVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
    }
}
