// Stand-in for ConstraintLayout solver's ArrayRow.ArrayRowVariables: the variables of a row with
// their coefficients, as the goal row reads them.
package solver;

public interface RowVariables {
    int size();

    SolverVariable variableAt(int index);

    float valueAt(int index);
}
